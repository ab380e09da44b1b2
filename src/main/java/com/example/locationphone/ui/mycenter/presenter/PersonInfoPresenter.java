/*
 * Loads the profile and runs the two-step avatar change through a UserModel bound to the host
 * activity. uploadAvatar sends the file and hands the returned UploadImageBean to the view. The
 * view then calls uploadAvatarInfo with the uploaded name, which attaches it to the account. Both
 * avatar steps report failure through the same onAvatarUpdateFailed, so the view cannot tell which
 * step failed. Profile load failures go to onMessage instead.
 */
package com.example.locationphone.ui.mycenter.presenter;

import com.example.locationphone.bean.UploadImageBean;
import com.example.locationphone.bean.UserInfoBean;
import com.example.locationphone.mvp.BaseBean;
import com.example.locationphone.mvp.MvpActivity;
import com.example.locationphone.ui.mycenter.model.UserModel;
import com.example.locationphone.ui.mycenter.view.PersonInfoView;

import app.mvp.BasePresenter;
import app.mvp.RxHelper;

/**
 * The profile and the avatar change: upload the picked file, then set it as the avatar.
 */
public class PersonInfoPresenter extends BasePresenter<PersonInfoView> {

    public PersonInfoView view;
    public UserModel model;

    public PersonInfoPresenter(PersonInfoView view, MvpActivity activity) {
        this.view = view;
        model = new UserModel(activity);
    }

    /**
     * The type is not sent to the server; it is handed back unchanged with the result. A call with
     * type 1 ends in onUserInfo(data, 1), which lets the caller tell apart why it asked.
     */
    public void getUserInfo(String token, int type) {
        model.loadUserInfo(token, new RxHelper.RxCallback<UserInfoBean>() {
            @Override
            public void onSuccess(BaseBean<UserInfoBean> baseBean) {
                view.onUserInfo(baseBean.getData(), type);
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.onMessage(baseBean);
            }
        });
    }

    /**
     * Success only hands the upload result to the view; the avatar is not changed until
     * uploadAvatarInfo runs with the name it holds.
     */
    public void uploadAvatar(String path) {
        model.uploadImage(path, new RxHelper.RxCallback<UploadImageBean>() {
            @Override
            public void onSuccess(BaseBean<UploadImageBean> baseBean) {
                view.onUploadImage(baseBean.getData());
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.onAvatarUpdateFailed(baseBean);
            }
        });
    }

    /**
     * The parameters come in the order fileName, token, while the model takes token first; they
     * are swapped here when passed on.
     */
    public void uploadAvatarInfo(String fileName, String token) {
        model.updateAvatar(token, fileName, new RxHelper.RxCallback<Object>() {
            @Override
            public void onSuccess(BaseBean<Object> baseBean) {
                view.onAvatarUpdated();
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.onAvatarUpdateFailed(baseBean);
            }
        });
    }
}
