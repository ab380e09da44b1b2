/*
 * Lists the callbacks LoginPresenter uses to report each login request: one result method per
 * route, plus message methods that receive the failed reply envelope.
 */
package com.common.app.module.login.view;

import com.example.locationphone.bean.LoginBean;
import com.example.locationphone.bean.LoginWechatBean;
import com.example.locationphone.bean.UserInfoBean;
import com.example.locationphone.mvp.BaseBean;

public interface LoginView {
    void onOneKeyLoginResult(LoginBean loginBean);

    void showCodeMessage(BaseBean baseBean);

    void showErrorMessage(BaseBean baseBean);

    /**
     * status is null when the switch could not be read.
     */
    void showPrivacyDialog(String status);

    void onEmptyResult(BaseBean baseBean);

    void showBaseMessage(BaseBean baseBean);

    void showLoginMessage(BaseBean baseBean);

    void onCodeSent();

    void onLoginResult(LoginBean loginBean);

    void onWechatLoginResult(LoginWechatBean data);

    /**
     * token is the value getUserInfo was called with.
     */
    void onUserInfoResult(UserInfoBean userInfoBean, String token);
}
