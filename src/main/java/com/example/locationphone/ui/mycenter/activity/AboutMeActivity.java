/*
 * Shows a title bar and a text view whose content comes from the presenter. initData asks the
 * presenter to load a label, and the presenter answers through showLabel, which puts the label's
 * text into tvContent. The activity is passed to AboutMePresenter twice, once as the context and
 * once as the view.
 */
package com.example.locationphone.ui.mycenter.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.example.locationphone.R;
import com.example.locationphone.bean.LabelBean;
import com.example.locationphone.mvp.BaseBean;
import com.example.locationphone.mvp.MvpActivity;
import com.example.locationphone.ui.mycenter.presenter.AboutMePresenter;
import com.example.locationphone.ui.mycenter.view.AboutMeView;
import com.hjq.bar.TitleBar;

public class AboutMeActivity extends MvpActivity<AboutMeView, AboutMePresenter> implements AboutMeView {
    @BindView(R.id.tv_setting_agreement)
    public TitleBar tvSettingAgreement;
    @BindView(R.id.tvContent)
    public TextView tvContent;

    @Override
    public AboutMePresenter createPresenter() {
        return new AboutMePresenter(this,this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_me;
    }

    @Override
    public int getTitleBarId() {
        return R.id.tv_setting_agreement;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        presenter.loadLabel();
    }

    @Override
    public void onBaseResponse(BaseBean response) {

    }

    @Override
    public void showLabel(LabelBean bean) {
        // Assumes bean is non-null; calling getLabel on a null bean would throw here.
        tvContent.setText(bean.getLabel());
    }
}
