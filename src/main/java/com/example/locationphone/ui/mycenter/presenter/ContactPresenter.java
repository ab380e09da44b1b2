/*
 * Sends the user's feedback text through a UserModel bound to the host activity and reports either
 * the outcome or the failing response to ContactView.
 */
package com.example.locationphone.ui.mycenter.presenter;

import com.example.locationphone.mvp.BaseBean;
import com.example.locationphone.mvp.MvpActivity;
import com.example.locationphone.ui.mycenter.model.UserModel;
import com.example.locationphone.ui.mycenter.view.ContactView;

import app.mvp.BasePresenter;
import app.mvp.RxHelper;

/**
 * Sends the feedback text.
 */
public class ContactPresenter extends BasePresenter<ContactView> {

    public ContactView view;
    public UserModel model;

    public ContactPresenter(ContactView view, MvpActivity activity) {
        this.view = view;
        model = new UserModel(activity);
    }

    /**
     * The text is sent as given, with no check for empty input; only a server refusal or a request
     * error reaches onFeedbackFailed.
     */
    public void submitFeedback(String token, String text) {
        model.submitFeedback(token, text, new RxHelper.RxCallback<Object>() {
            @Override
            public void onSuccess(BaseBean<Object> baseBean) {
                view.onFeedbackSuccess();
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.onFeedbackFailed(baseBean);
            }
        });
    }
}
