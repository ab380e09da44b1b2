/*
 * Callbacks for loading the profile and for both avatar steps.
 */
package com.example.locationphone.ui.mycenter.view;

import com.example.locationphone.bean.UploadImageBean;
import com.example.locationphone.bean.UserInfoBean;
import com.example.locationphone.mvp.BaseBean;

public interface PersonInfoView {
    void onDataReceived(BaseBean data);

    /**
     * Receives profile load failures from PersonInfoPresenter.
     */
    void onMessage(BaseBean bean);

    void onUserInfo(UserInfoBean userInfo, int type);

    void onAvatarUpdated();

    /**
     * Shared by the upload and the avatar update failures.
     */
    void onAvatarUpdateFailed(BaseBean baseBean);

    void onUploadImage(UploadImageBean uploadImageBean);
}
