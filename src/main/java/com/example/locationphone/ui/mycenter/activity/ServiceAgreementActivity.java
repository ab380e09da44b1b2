/*
 * Shows the service agreement text under a title bar. initData asks ServiceAgreementPresenter for
 * the agreement, and the presenter answers through onLabelLoaded, which puts the label into
 * tvContent. Errors reach onError, which leaves the screen unchanged.
 */
package com.example.locationphone.ui.mycenter.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.example.locationphone.R;
import com.example.locationphone.bean.LabelBean;
import com.example.locationphone.mvp.BaseBean;
import com.example.locationphone.mvp.MvpActivity;
import com.example.locationphone.ui.mycenter.presenter.ServiceAgreementPresenter;
import com.example.locationphone.ui.mycenter.view.ServiceAgreementView;
import com.hjq.bar.TitleBar;

public class ServiceAgreementActivity extends MvpActivity<ServiceAgreementView, ServiceAgreementPresenter>
        implements ServiceAgreementView {


    @BindView(R.id.tv_setting_agreement)
    public TitleBar tvSettingAgreement;
    @BindView(R.id.tvContent)
    public TextView tvContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_agreement;
    }

    @Override
    public int getTitleBarId() {
        return R.id.tv_setting_agreement;
    }

    @Override
    public void initView() {

    }

    @Override
    public ServiceAgreementPresenter createPresenter() {
        return new ServiceAgreementPresenter(this, this);
    }


    @Override
    public void initData() {
        // Loading starts in initData, while initView has nothing to set up.
        presenter.getServiceAgreement();
    }

    @Override
    public void onError(BaseBean error) {

    }

    @Override
    public void onLabelLoaded(LabelBean labelBean) {
        // labelBean is used without a null check, so this callback expects a loaded bean.
        tvContent.setText(labelBean.getLabel());
    }
}
