/*
 * Shows a web page that displays the device position inside the fragment, together with a rotating
 * strip of notice labels loaded by the presenter. On resume it checks whether GPS is on, reloads
 * the saved locations and registers as a location listener, and onPause unregisters it.
 * Coordinates reach the page through a JavaScript call. That call is made when the page finishes
 * loading, on each location change and on resume, and only while the loaded URL shares scheme,
 * host and port with the fixed page address. When the presenter returns an empty location list and
 * GPS is off, the system location settings open once per fragment instance.
 */
package com.example.locationphone.ui.home.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.example.locationphone.R;
import com.example.locationphone.bean.LabelBean;
import com.example.locationphone.bean.LocationBean;
import com.example.locationphone.mvp.BaseBean;
import com.example.locationphone.ui.location.NoticesDetailActivity;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import androidx.annotation.Nullable;

import app.mvp.MvpFragment;
import app.prefs.UserPrefs;
import app.search.presenter.LocationPresenter;
import app.search.view.SearchResultView;
import app.ui.util.EmptyUtils;
import app.ui.util.LocationUtil;
import app.ui.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class LoactionFragment extends MvpFragment<SearchResultView, LocationPresenter> implements
        LocationUtil.LocationCallback,SearchResultView {

    /**
     * Fixed page address. isLocatePageOrigin compares only its scheme, host and port, so any path
     * on the same origin also counts as the locate page.
     */
    private static final String LOCATE_PAGE_URL = "https://h5.example/locate_self.html";

    //地址是否加载中
    public boolean isLocating = false;
    //地图类型 true--普通地图样式，false--卫星地图样式
    public boolean mapTypeNormal = true;
    // The location settings open once, so returning from them with GPS still off does not reopen them.
    public boolean settingsOpened = false;

    public com.tbruyelle.rxpermissions2.RxPermissions rxPermissions;
    public int pageIndex=0;
    @BindView(R.id.line_map_type)
    public LinearLayout lineMapType;

    @BindView(R.id.viewTop)
    public View viewTop;
    @BindView(R.id.webView)
    public WebView webView;
    @BindView(R.id.iv_main_notice_tag)
    public ImageView ivMainNoticeTag;
    @BindView(R.id.view_flipper_notice)
    public ViewFlipper viewFlipperNotice;
    @BindView(R.id.iv_location)
    public ImageView ivLocation;
    @BindView(R.id.tv_location)
    public TextView tvLocation;

    /**
     * Cancelled and cleared in onDestroy so a running countdown does not outlive the fragment.
     */
    public CountDownTimer countDownTimer;
    /**
     * Parallel lists filled by showLocations, where index i of latitudes and index i of longitudes
     * come from the same location. Values are kept as the strings received, and entries missing
     * either value are never added.
     */
    public List<String> latitudes = new ArrayList<>();
    public List<String> longitudes = new ArrayList<>();
    public static LoactionFragment newInstance() {
        return new LoactionFragment();
    }
    @Override
    public void initView() {
        // Sizes the top spacer to the status bar height so the content below starts under it. The
        // cast assumes viewTop sits in a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewTop.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(getContext());
        viewTop.setLayoutParams(layoutParams);
        initWebView();
    }

    @Override
    public LocationPresenter createPresenter() {
        return new LocationPresenter(this,this);
    }

    @Override
    public void initData() {
        // Labels come back through showLabels and locations through showLocations. loadLocations
        // runs again in onResume, so on first display the location list can be requested twice.
        presenter.loadLabels();
        presenter.loadLocations(UserPrefs.getToken());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_loaction;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check and reset let this block run harmlessly when no timer exists or it was
        // already cancelled.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    @Override
    public int getExtraFlags() {
        return 0;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        //设置普通地图和卫星地图
        super.onActivityCreated(savedInstanceState);
        // Each click flips mapTypeNormal, so an even number of clicks returns it to the normal map
        // style.
        lineMapType.setOnClickListener(view -> {
            if (mapTypeNormal) {
                mapTypeNormal = false;
            } else {
                mapTypeNormal = true;
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // When GPS is already on, locating starts at once without waiting for the location list.
        if(((LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)){
            startGpsLocating();
        }
        presenter.loadLocations(UserPrefs.getToken());
        // Registration is paired with the removal in onPause.
        LocationUtil.addListener(this);
        // Pushes the last stored coordinates right away, since no location callbacks arrive while
        // the fragment is paused.
        pushLatLngToWebView();
    }

    /**
     * 打开定位或设置页面
     */
    private void openLocationOrSettings() {
        boolean gpsEnabled = ((LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);

        // settingsOpened is never reset in this class, so the settings screen opens at most once
        // per fragment instance.
        if(gpsEnabled){//定位已打开
            startGpsLocating();
        }else if(!settingsOpened){//定位未打开
            settingsOpened = true;
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }

    }

    private void startGpsLocating() {
    }

    private void startNoticeLocating() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        //修改webview访问模式，开启GPS
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the javascript:setLatLng call in pushLatLngToWebView to run.
        // Geolocation and DOM storage let the page query position itself, with the permission
        // database kept under the app's files directory.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setGeolocationDatabasePath(getContext().getFilesDir().getPath());
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(LOCATE_PAGE_URL);
        webView.setWebChromeClient(new WebChromeClient() {
            @SuppressLint("NewApi")
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                // Allows geolocation only for the locate page's origin. The false retain flag
                // means the decision is not stored, so later requests ask again.
                callback.invoke(origin, isLocatePageOrigin(origin), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Pushes once the page reports full load so the call targets the loaded page.
                // Progress can reach 100 again on reloads, which repeats the push.
                if (newProgress == 100) {
                    pushLatLngToWebView();
                }
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        /*移除监听*/
        LocationUtil.removeListener(this);
    }

    @Override
    public void onLocationChanged(double latitude, double longitude) {
        // Ignores the callback arguments and reads LocationUtil's stored values, so this path and
        // the others push the same pair.
        pushLatLngToWebView();
    }

    /**
     * 推送经纬度到 H5
     */
    private void pushLatLngToWebView() {
        double latitude = LocationUtil.getLatitude();
        double longitude = LocationUtil.getLongitude();
        // A zero in either coordinate is treated as no fix, so a position such as latitude 31.2,
        // longitude 0.0 is not pushed. The origin check keeps coordinates from reaching any other
        // page the WebView has navigated to.
        if (latitude != 0 && longitude != 0 && webView != null && isLocatePageOrigin(webView.getUrl())) {
            // The doubles use Java's default formatting: 31.23 and 121.47 become
            // javascript:setLatLng(31.23, 121.47);.
            webView.loadUrl("javascript:setLatLng(" + latitude + ", " + longitude + ");");
        }
    }

    private static boolean isLocatePageOrigin(String url) {
        if (url == null) {
            return false;
        }
        // Scheme and host match case-insensitively. String.valueOf turns a missing scheme or host
        // into "null", which fails the match instead of throwing. getPort returns -1 when no port
        // is given, so the same URL with an explicit :443 does not match (443 vs -1).
        Uri page = Uri.parse(LOCATE_PAGE_URL);
        Uri target = Uri.parse(url);
        return page.getScheme().equalsIgnoreCase(String.valueOf(target.getScheme()))
                && page.getHost().equalsIgnoreCase(String.valueOf(target.getHost()))
                && page.getPort() == target.getPort();
    }

    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Keeps every link navigation inside this WebView, and returning true marks the load
            // as handled here.
            view.loadUrl(url);
            return true;
        }
    };


    @Override
    public void showError(BaseBean errResult) {

    }

    @Override
    public void showLabels(List<LabelBean> labelBeans){
        // A null or empty list adds nothing and leaves the flipper stopped. Each call appends a
        // full set of views to those already present.
        if(EmptyUtils.isNotEmpty(labelBeans)&&labelBeans.size()>0){
            for(int i=0;i<labelBeans.size();i++){
                LabelBean   label = labelBeans.get(i);
                View view = getLayoutInflater().inflate(R.layout.item_flipper_location,null);
                TextView tvItemFlipper= view.findViewById(R.id.tv_item_flipper);
                // A null or empty value shows as an empty string.
                tvItemFlipper.setText(EmptyUtils.isEmpty(labelBeans.get(i).getValue())?"":labelBeans.get(i).getValue());
                tvItemFlipper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), NoticesDetailActivity.class);
                        // String.valueOf sends a null label as the text "null".
                        intent.putExtra("data",String.valueOf(label.getLabel()));
                        startActivity(intent);
                    }
                });
                viewFlipperNotice.addView(view);
            }

            // Shows each label for 5000 ms before flipping to the next.
            viewFlipperNotice.setFlipInterval(5000);
            viewFlipperNotice.startFlipping();

        }
    }

    @Override
    public void showLabelError(BaseBean errResult) {

    }



    /**
     * 接收定位列表，无定位时打开定位或设置页面
     */

    @Override
    public void showLocations(List<LocationBean> locations) {

        // An empty list starts GPS locating if GPS is on, otherwise it opens the settings at most
        // once.
        if (locations.size() == 0) {
            openLocationOrSettings();
            return;
        }
        latitudes.clear();
        longitudes.clear();
        for(int i=0;i<locations.size();i++){
            // Keeps an entry only when both values are non-null and non-empty. For example, from
            // three entries where the second lacks a longitude, both lists end with two items.
            if(locations.get(i).getLatitude()!=null&&!locations.get(i).getLatitude().equals("")&&locations.get(i).getLongitude()!=null&&!locations.get(i).getLongitude().equals("")){
                latitudes.add(locations.get(i).getLatitude());
                longitudes.add(locations.get(i).getLongitude());
            }
        }

        // Notice locating starts only when at least one usable coordinate pair was found.
        if(latitudes.size()==0){
            return;
        }

        startNoticeLocating();


    }
}
