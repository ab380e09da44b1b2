/*
 * Runs the three steps of binding a phone as separate requests, each with its own success and
 * failure callback on BindPhoneView. The presenter holds no state between the steps. The view must
 * call sendCode, then bindPhone with the code the user received, then getUserInfo to refresh the
 * account. Each failure goes to a different view method, so the view can tell which step failed.
 */
package com.example.locationphone.ui.mycenter.presenter;

import com.example.locationphone.bean.UserInfoBean;
import com.example.locationphone.mvp.BaseBean;
import com.example.locationphone.mvp.MvpActivity;
import com.example.locationphone.ui.mycenter.model.UserModel;
import com.example.locationphone.ui.mycenter.view.BindPhoneView;

import app.mvp.BasePresenter;
import app.mvp.RxHelper;

/**
 * Binds a phone to the account (SMS code, then bind, then the user info).
 */
public class BindPhonePresenter extends BasePresenter<BindPhoneView> {

    public BindPhoneView view;
    public UserModel model;

    public BindPhonePresenter(BindPhoneView view, MvpActivity activity) {
        this.view = view;
        model = new UserModel(activity);
    }

    /**
     * The phone captured here is echoed to onCodeSent, so the view learns which number the code
     * went to, for example to start a countdown for it.
     */
    public void sendCode(String phone) {
        model.sendCode(phone, new RxHelper.RxCallback<Object>() {
            @Override
            public void onSuccess(BaseBean<Object> baseBean) {
                view.onCodeSent(phone);
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.onCodeError(baseBean);
            }
        });
    }

    /**
     * The arguments reach the model in the same order: token, code, phone.
     */
    public void bindPhone(String token, String code, String phone) {
        model.bindPhone(token, code, phone, new RxHelper.RxCallback<Object>() {
            @Override
            public void onSuccess(BaseBean<Object> baseBean) {
                view.onBindSuccess();
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.onPhoneError(baseBean);
            }
        });
    }

    /**
     * A failure here goes to onDataReceived rather than onPhoneError, which keeps a failed refresh
     * apart from a failed bind.
     */
    public void getUserInfo(String token) {
        model.loadUserInfo(token, new RxHelper.RxCallback<UserInfoBean>() {
            @Override
            public void onSuccess(BaseBean<UserInfoBean> baseBean) {
                view.onUserInfoReceived(baseBean.getData());
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.onDataReceived(baseBean);
            }
        });
    }
}
