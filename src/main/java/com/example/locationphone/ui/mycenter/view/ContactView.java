/*
 * Callbacks for the outcome of sending feedback.
 */
package com.example.locationphone.ui.mycenter.view;

import com.example.locationphone.mvp.BaseBean;

public interface ContactView {
    void onFeedbackSuccess();

    void onFeedbackFailed(BaseBean response);
}
