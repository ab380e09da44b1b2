/*
 * Sends one request through a LocationCodeModel bound to the host activity and routes its outcome
 * to ShareView. The presenter keeps no state, and each claimVip call is a fresh request.
 */
package com.example.locationphone.ui.search.presenter;

import com.example.locationphone.mvp.BaseBean;
import com.example.locationphone.mvp.MvpActivity;

import app.mvp.BasePresenter;
import app.mvp.RxHelper;
import app.search.model.LocationCodeModel;
import app.search.view.ShareView;

/**
 * Claims the new user's one-day VIP: the granted expiry time goes to showShareUrl, a refusal's
 * message to showShareText.
 */
public class MainPresenter extends BasePresenter<ShareView> {

    public ShareView view;
    public LocationCodeModel model;

    public MainPresenter(ShareView view, MvpActivity activity) {
        this.view = view;
        model = new LocationCodeModel(activity);
    }

    public void claimVip() {
        model.loadUserCode(new RxHelper.RxCallback<String>() {
            @Override
            public void onSuccess(BaseBean<String> baseBean) {
                view.showShareUrl(baseBean.getData());
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                // Only the message text reaches the view; the code of the failing response is
                // dropped, so the view cannot tell kinds of refusal apart.
                view.showShareText(baseBean.getMsg());
            }
        });
    }
}
