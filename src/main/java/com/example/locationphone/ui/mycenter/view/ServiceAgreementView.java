/*
 * Callbacks delivering the service agreement text or the failing response.
 */
package com.example.locationphone.ui.mycenter.view;

import com.example.locationphone.bean.LabelBean;
import com.example.locationphone.mvp.BaseBean;

public interface ServiceAgreementView {
    void onError(BaseBean error);

    void onLabelLoaded(LabelBean labelBean);
}
