/*
 * Loads the service agreement text through a UserModel bound to the host activity and passes the
 * text or the failing response to ServiceAgreementView. Each call sends a fresh request and
 * nothing is cached.
 */
package com.example.locationphone.ui.mycenter.presenter;

import com.example.locationphone.bean.LabelBean;
import com.example.locationphone.mvp.BaseBean;
import com.example.locationphone.mvp.MvpActivity;
import com.example.locationphone.ui.mycenter.model.UserModel;
import com.example.locationphone.ui.mycenter.view.ServiceAgreementView;

import app.mvp.BasePresenter;
import app.mvp.RxHelper;

/**
 * The service agreement text (plat type 1).
 */
public class ServiceAgreementPresenter extends BasePresenter<ServiceAgreementView> {

    public ServiceAgreementView view;
    public UserModel model;

    public ServiceAgreementPresenter(ServiceAgreementView view, MvpActivity activity) {
        this.view = view;
        model = new UserModel(activity);
    }

    public void getServiceAgreement() {
        // The fixed type 1 picks the service agreement from the plat texts. The data of a success
        // goes to onLabelLoaded, and a failure goes whole to onError.
        model.loadPlat(1, new RxHelper.RxCallback<LabelBean>() {
            @Override
            public void onSuccess(BaseBean<LabelBean> baseBean) {
                view.onLabelLoaded(baseBean.getData());
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.onError(baseBean);
            }
        });
    }
}
