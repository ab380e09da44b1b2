/*
 * Shows the privacy agreement text under a title bar. initData asks PrivateAgreementPresenter for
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
import com.example.locationphone.ui.mycenter.presenter.PrivateAgreementPresenter;
import com.example.locationphone.ui.mycenter.view.PrivateAgreementView;
import com.hjq.bar.TitleBar;

public class PrivateAgreementActivity extends MvpActivity<PrivateAgreementView, PrivateAgreementPresenter>
        implements PrivateAgreementView {


    @BindView(R.id.tv_private_agreement)
    public TitleBar tvPrivateAgreement;
    @BindView(R.id.tvContent)
    public TextView tvContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_private_agreement;
    }

    @Override
    public int getTitleBarId() {
        return R.id.tv_private_agreement;
    }

    @Override
    public void initView() {

    }

    @Override
    public PrivateAgreementPresenter createPresenter() {
        return new PrivateAgreementPresenter(this, this);
    }

    @Override
    public void initData() {
        // Loading starts in initData, while initView has nothing to set up.
        presenter.getPrivateAgreement();
    }

    @Override
    public void onLabelLoaded(LabelBean labelBean) {
        // labelBean is used without a null check, so this callback expects a loaded bean.
        tvContent.setText(labelBean.getLabel());
    }

    @Override
    public void onError(BaseBean error) {

    }
}
