/*
 * Drives the login screen: each public method makes one UserModel request and routes its
 * RxCallback result to exactly one LoginView method, with success going to a result callback and
 * failure to a message callback. Every callback uses the view that was given to the constructor.
 * No state is kept between requests, so calls can be made in any order.
 */
package com.common.app.module.login.presenter;

import com.common.app.module.login.view.LoginView;
import com.example.locationphone.bean.LabelBean;
import com.example.locationphone.bean.LoginBean;
import com.example.locationphone.bean.LoginWechatBean;
import com.example.locationphone.bean.UserInfoBean;
import com.example.locationphone.mvp.BaseBean;
import com.example.locationphone.mvp.MvpActivity;
import com.example.locationphone.ui.mycenter.model.UserModel;

import app.mvp.BasePresenter;
import app.mvp.RxHelper;

/**
 * Login: the privacy-dialog switch (plat type 6; null when it cannot be read, which shows the
 * dialog), SMS code, code, WeChat and one-key login, and the user info after a login.
 */
public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * The callbacks call this field, not anything stored through BasePresenter's attachView.
     */
    public LoginView view;
    public UserModel model;

    public LoginPresenter(LoginView view, MvpActivity activity) {
        this.view = view;
        // The model is bound to the activity passed in; the view argument does not have to be that
        // activity.
        model = new UserModel(activity);
    }

    public void getPrivacyStatus() {
        // Success reads baseBean.getData(), so a success reply must carry data; its value string
        // goes to the view unchanged.
        model.loadPlat(6, new RxHelper.RxCallback<LabelBean>() {
            @Override
            public void onSuccess(BaseBean<LabelBean> baseBean) {
                view.showPrivacyDialog(baseBean.getData().getValue());
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.showPrivacyDialog(null);
            }
        });
    }

    /**
     * The view learns only the outcome of the send: onCodeSent on success, and on failure the
     * envelope goes to showCodeMessage, which can show its msg.
     */
    public void sendVerifyCode(String phone) {
        model.sendCode(phone, new RxHelper.RxCallback<Object>() {
            @Override
            public void onSuccess(BaseBean<Object> baseBean) {
                view.onCodeSent();
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.showCodeMessage(baseBean);
            }
        });
    }

    /**
     * On success the LoginBean, which carries the token, goes to onLoginResult; failures go to
     * showLoginMessage, which is separate from the showErrorMessage path used by WeChat and
     * one-key login.
     */
    public void login(String phone, String code) {
        model.login(phone, code, new RxHelper.RxCallback<LoginBean>() {
            @Override
            public void onSuccess(BaseBean<LoginBean> baseBean) {
                view.onLoginResult(baseBean.getData());
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.showLoginMessage(baseBean);
            }
        });
    }

    /**
     * The five WeChat profile fields are passed on exactly as given; the reply's bindPhone tells
     * the view whether a phone still has to be bound.
     */
    public void wechatLogin(String openid, String nickname, String headimgurl, String sex, String unionid) {
        model.wechatLogin(openid, nickname, headimgurl, sex, unionid, new RxHelper.RxCallback<LoginWechatBean>() {
            @Override
            public void onSuccess(BaseBean<LoginWechatBean> baseBean) {
                view.onWechatLoginResult(baseBean.getData());
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.showErrorMessage(baseBean);
            }
        });
    }

    /**
     * The result goes to onOneKeyLoginResult rather than onLoginResult, so the view can tell which
     * route succeeded.
     */
    public void oneKeyLogin(String accessToken) {
        model.oneKeyLogin(accessToken, new RxHelper.RxCallback<LoginBean>() {
            @Override
            public void onSuccess(BaseBean<LoginBean> baseBean) {
                view.onOneKeyLoginResult(baseBean.getData());
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.showErrorMessage(baseBean);
            }
        });
    }

    /**
     * The callback captures token and hands it back with the profile, because UserInfoBean itself
     * carries no token.
     */
    public void getUserInfo(String token) {
        model.loadUserInfo(token, new RxHelper.RxCallback<UserInfoBean>() {
            @Override
            public void onSuccess(BaseBean<UserInfoBean> baseBean) {
                view.onUserInfoResult(baseBean.getData(), token);
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.showBaseMessage(baseBean);
            }
        });
    }
}
