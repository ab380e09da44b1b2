/*
 * Sends a new nickname through a UserModel bound to the host activity and reports either the plain
 * success or the failing response to ChangeNickNameView.
 */
package com.example.locationphone.ui.mycenter.presenter;

import com.example.locationphone.mvp.BaseBean;
import com.example.locationphone.mvp.MvpActivity;
import com.example.locationphone.ui.mycenter.model.UserModel;
import com.example.locationphone.ui.mycenter.view.ChangeNickNameView;

import app.mvp.BasePresenter;
import app.mvp.RxHelper;

/**
 * Changes the nickname.
 */
public class ChangeNickNamePresenter extends BasePresenter<ChangeNickNameView> {

    public ChangeNickNameView view;
    public UserModel model;

    public ChangeNickNamePresenter(ChangeNickNameView view, MvpActivity activity) {
        this.view = view;
        model = new UserModel(activity);
    }

    /**
     * The nickname goes to the server unchanged; an empty or overlong value is left for the server
     * to refuse, and that refusal arrives in onNicknameSubmitFailed.
     */
    public void changeNickname(String token, String nickname) {
        model.changeNickname(token, nickname, new RxHelper.RxCallback<Object>() {
            @Override
            public void onSuccess(BaseBean<Object> baseBean) {
                view.onChangeSuccess();
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.onNicknameSubmitFailed(baseBean);
            }
        });
    }
}
