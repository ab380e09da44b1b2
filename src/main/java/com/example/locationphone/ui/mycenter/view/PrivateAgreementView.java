/*
 * Callbacks delivering the privacy policy text or the failing response.
 */
package com.example.locationphone.ui.mycenter.view;

import com.example.locationphone.bean.LabelBean;
import com.example.locationphone.mvp.BaseBean;

public interface PrivateAgreementView {
    void onLabelLoaded(LabelBean labelBean);

    void onError(BaseBean error);
}
