/*
 * Shows a notice as HTML: initView reads the "data" intent extra and hands it to
 * WebViewUtils.loadHtmlContent. Without the extra, or when it is empty, the web view stays blank.
 * A presenter is created, but neither initView nor initData calls it.
 */
package com.example.locationphone.ui.location;

import android.webkit.WebView;

import butterknife.BindView;

import com.example.locationphone.R;
import com.example.locationphone.mvp.MvpActivity;
import com.hjq.bar.TitleBar;

import app.location.core.ui.notice.presenter.NoticesDetailPresenter;
import app.location.core.ui.notice.view.NoticesDetailView;
import app.ui.util.EmptyUtils;
import app.ui.util.WebViewUtils;

public class NoticesDetailActivity extends MvpActivity<NoticesDetailView, NoticesDetailPresenter> implements NoticesDetailView {

    public String detailData;

    @BindView(R.id.tb_notice_detail)
    public TitleBar tbNoticeDetail;

    @BindView(R.id.web_view)
    public WebView webView;

    @Override
    public NoticesDetailPresenter createPresenter() {
        return new NoticesDetailPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notices_detail;
    }

    @Override
    public int getTitleBarId() {
        return R.id.tb_notice_detail;
    }

    @Override
    public void initView() {
        // detailData stays null unless the intent carries a "data" extra.
        if(getIntent()!=null && getIntent().hasExtra("data")) detailData = getIntent().getStringExtra("data");
        if(EmptyUtils.isNotEmpty(detailData)) WebViewUtils.loadHtmlContent(webView,detailData);
    }

    @Override
    public void initData() {
    }
}
