/*
 * Loads the privacy policy text through a UserModel bound to the host activity and passes the text
 * or the failing response to PrivateAgreementView. Each call sends a fresh request and nothing is
 * cached.
 */
package com.example.locationphone.ui.mycenter.presenter;

import com.example.locationphone.bean.LabelBean;
import com.example.locationphone.mvp.BaseBean;
import com.example.locationphone.mvp.MvpActivity;
import com.example.locationphone.ui.mycenter.model.UserModel;
import com.example.locationphone.ui.mycenter.view.PrivateAgreementView;

import app.mvp.BasePresenter;
import app.mvp.RxHelper;

/**
 * The privacy policy text (plat type 2).
 */
public class PrivateAgreementPresenter extends BasePresenter<PrivateAgreementView> {

    public PrivateAgreementView view;
    public UserModel model;

    public PrivateAgreementPresenter(PrivateAgreementView view, MvpActivity activity) {
        this.view = view;
        model = new UserModel(activity);
    }

    public void getPrivateAgreement() {
        // The fixed type 2 picks the privacy policy from the plat texts. The data of a success
        // goes to onLabelLoaded, and a failure goes whole to onError.
        model.loadPlat(2, new RxHelper.RxCallback<LabelBean>() {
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
