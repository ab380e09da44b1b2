/*
 * Loads the about-us text through a UserModel bound to the host activity and hands either the text
 * or the failure to AboutMeView. Each call of loadLabel sends one request, and the presenter keeps
 * nothing between calls.
 */
package com.example.locationphone.ui.mycenter.presenter;

import com.example.locationphone.bean.LabelBean;
import com.example.locationphone.mvp.BaseBean;
import com.example.locationphone.mvp.MvpActivity;
import com.example.locationphone.ui.mycenter.model.UserModel;
import com.example.locationphone.ui.mycenter.view.AboutMeView;

import app.mvp.BasePresenter;
import app.mvp.RxHelper;

/**
 * The about-us text (plat type 3).
 */
public class AboutMePresenter extends BasePresenter<AboutMeView> {

    public AboutMeView view;
    public UserModel model;

    public AboutMePresenter(AboutMeView view, MvpActivity activity) {
        this.view = view;
        model = new UserModel(activity);
    }

    public void loadLabel() {
        // On success only the data of the response reaches showLabel. On failure the whole
        // BaseBean goes to onBaseResponse, so its code and message stay available to the view.
        model.loadPlat(3, new RxHelper.RxCallback<LabelBean>() {
            @Override
            public void onSuccess(BaseBean<LabelBean> baseBean) {
                view.showLabel(baseBean.getData());
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.onBaseResponse(baseBean);
            }
        });
    }
}
