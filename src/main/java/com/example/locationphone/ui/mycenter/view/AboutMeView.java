/*
 * Callbacks AboutMePresenter uses to deliver the about-us text or its failing response.
 */
package com.example.locationphone.ui.mycenter.view;

import com.example.locationphone.bean.LabelBean;
import com.example.locationphone.mvp.BaseBean;

public interface AboutMeView {
    void onBaseResponse(BaseBean response);

    void showLabel(LabelBean bean);
}
