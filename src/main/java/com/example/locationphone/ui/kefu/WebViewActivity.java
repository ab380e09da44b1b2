/*
 * Shows a web page in the com.tencent.smtt WebView with scripts, popups, geolocation and DOM
 * storage turned on. The address comes from the "url" intent extra or from DEFAULT_URL, and the
 * user token is added as a query only when the address has the same scheme and host as
 * DEFAULT_URL. Page scripts can start map navigation through the object named android, and every
 * link stays inside this view.
 */
package com.example.locationphone.ui.kefu;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

import com.example.locationphone.R;
import com.example.locationphone.mvp.MvpActivity;
import com.hjq.bar.TitleBar;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.prefs.UserPrefs;
import app.mvp.BasePresenter;
import app.ui.util.MapNavigator;

public class WebViewActivity extends MvpActivity{

    /**
     * Built once at class load from the locationphone.web system property, or from the fallback
     * when that property is unset.
     */
    private static final String DEFAULT_URL = System.getProperty("locationphone.web", "https://app-server.example") + "/addons/kefu/index/mobile";

    @BindView(R.id.webView)
    public WebView webView;

    @Override
    public BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public int getTitleBarId() {
        return R.id.tb_vip;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        WebSettings webSettings = webView.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        // 设置允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 允许使用定位
        webSettings.setGeolocationEnabled(true);
        // 启用DOM存储
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Geolocation data is kept under the app's files directory.
        webSettings.setGeolocationDatabasePath(getActivity().getFilesDir().getPath());

        webView.setWebViewClient(webViewClient);

        String url = getIntent().getStringExtra("url");
        if(url == null){
            url = DEFAULT_URL;
        }
        // A URL on another host, or with another scheme, loads unchanged and gets no token.
        String newUrl = isAppServerUrl(url) ? url + "?token=" + UserPrefs.getToken() : url;
        webView.loadUrl(newUrl);
        webView.addJavascriptInterface(this, "android");

        TitleBar titleBar = getTitleBar();
        String title = getIntent().getStringExtra("title");
        // The title comes from the "title" extra and is null when that extra is absent.
        if(titleBar!=null)titleBar.setTitle(title);
    }


    // 重写WebViewClient()此方法可使WebView处理URl请求
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            // 返回true，表示由当前WebView自己加载该链接
            return true;
        }
    };

    @JavascriptInterface
    public void navigation(String lat, String lng){
        try {
            // A non-numeric lat or lng, e.g. "abc", throws NumberFormatException here and is only
            // logged, so the page call has no effect.
            MapNavigator.navigateAmap(this, new double[]{Double.parseDouble(lat), Double.parseDouble(lng)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {

    }

    private static boolean isAppServerUrl(String url) {
        Uri uri = Uri.parse(url);
        Uri base = Uri.parse(DEFAULT_URL);
        // Only scheme and host are compared, ignoring case, path and query; a relative URL has a
        // null scheme and so never matches.
        return base.getScheme().equalsIgnoreCase(uri.getScheme())
                && base.getHost().equalsIgnoreCase(uri.getHost());
    }
}
