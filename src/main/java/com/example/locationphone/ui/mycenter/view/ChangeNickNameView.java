/*
 * Callbacks for the outcome of a nickname change.
 */
package com.example.locationphone.ui.mycenter.view;

import com.example.locationphone.mvp.BaseBean;

public interface ChangeNickNameView {
    void onChangeSuccess();

    void onNicknameSubmitFailed(BaseBean response);
}
