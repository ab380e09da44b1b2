package com.example.locationphone.ui.mycenter.view;

import com.example.locationphone.bean.UserInfoBean;
import com.example.locationphone.mvp.BaseBean;

/**
 * Callbacks for the code, bind and user-info steps of binding a phone.
 */
public interface BindPhoneView {
    /**
     * Called when sending the SMS code fails; bind and refresh failures use other methods.
     */
    void onCodeError(BaseBean response);

    void onCodeSent(String phone);

    void onPhoneError(BaseBean response);

    void onDataReceived(BaseBean response);

    void onBindSuccess();

    void onUserInfoReceived(UserInfoBean bean);
}
