/*
 * Drives a search screen whose behavior branches on the integer type in searchTypes, which
 * initView reads from the launch intent; the click handlers read that type without a null check,
 * so it must be set before they run. onReady first requires a stored token, then fetches a caption
 * and a list of flipper entries over HTTP on background threads and posts the results back with
 * runOnUiThread. The search button runs startSearch, which checks the input per type and then
 * either opens the VIP screen or shows a progress dialog whose listener asks the presenter to
 * search; type 5 goes to sendSos instead. The presenter answers through the NewSearchView
 * callbacks at the end, which open result pages, share links, or show dialogs and error notices.
 */
package com.example.locationphone.ui.search;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.example.locationphone.R;
import com.example.locationphone.bean.LocateBean;
import com.example.locationphone.bean.SearchTypesBean;
import com.example.locationphone.bean.SearchVFBean;
import com.example.locationphone.bean.ShareUrlBean;
import com.example.locationphone.bean.TextBean;
import com.example.locationphone.mvp.BaseBean;
import com.example.locationphone.mvp.MvpActivity;
import com.example.locationphone.ui.history.activity.QueryHistoryActivity;
import com.example.locationphone.ui.history.activity.SOSHistoryActivity;
import com.example.locationphone.ui.kefu.WebViewActivity;
import com.example.locationphone.ui.login.activity.LoginActivity;
import com.example.locationphone.ui.search.activity.VipActivity;
import com.example.locationphone.widget.ClearEditText;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.umeng.socialize.bean.SHARE_MEDIA;

import androidx.appcompat.app.AlertDialog;

import app.http.ApiClient;
import com.locator.app.helper.AppManager;
import app.prefs.SharedPrefs;
import app.prefs.UserPrefs;
import app.dialog.NoticeDialog;
import app.dialog.SearchProgressDialog;
import app.core.common.ui.search.listener.FlipperClickListener;
import locate.app.core.ui.search.model.SearchModel;
import locate.app.core.ui.search.presenter.NewSearchPresenter;
import locate.app.core.ui.search.view.NewSearchView;
import app.ui.util.EmptyUtils;
import app.ui.util.JsonUtils;
import app.ui.util.LocationUtil;
import app.ui.util.ShareUtils;
import app.ui.util.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Search screen for one query type, read from the "data" extra: 0 is phone location,
 * 1 WeChat, 2 QQ and 5 SOS. Types 3 and 4 share the phone checks of type 0.
 */
public class NewSearchActivity extends MvpActivity<NewSearchActivity, NewSearchPresenter> implements NewSearchView {

    /**
     * The view fields below are filled by NewSearchActivity_ViewBinding from the ids in their
     * annotations and set back to null by its unbind.
     */
    @BindView(R.id.tb_search)
    public TitleBar tbSearch;
    @BindView(R.id.ll_top)
    public LinearLayout llTop;
    @BindView(R.id.tv_tip)
    public TextView tvTip;
    @BindView(R.id.iv_type)
    public ImageView ivType;
    @BindView(R.id.tv_title_left)
    public TextView tvTitleLeft;
    @BindView(R.id.et_search)
    public ClearEditText etSearch;
    @BindView(R.id.tv_search)
    public TextView tvSearch;
    @BindView(R.id.text_blow_title)
    public TextView textBlowTitle;
    @BindView(R.id.tv_channel)
    public TextView tvChannel;
    @BindView(R.id.view_flipper_notice)
    public ViewFlipper viewFlipper;

    // 传入的查询类型
    public SearchTypesBean searchTypes;

    // 搜索进度弹窗
    public SearchProgressDialog<String> searchDialog;
    // 上一次查询的分享内容
    public ShareUrlBean shareUrl;

    @Override
    public NewSearchPresenter createPresenter() {
        // Pairs the presenter with this activity as its view and with a SearchModel built on the
        // same activity.
        return new NewSearchPresenter(this, new SearchModel(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_search;
    }

    @Override
    public int getTitleBarId() {
        // Same id as the tbSearch binding, so the base class and this screen work on one title
        // bar.
        return R.id.tb_search;
    }

    @Override
    public void initView() {
        tbSearch.setRightIcon(R.mipmap.icon_jilu);
        // Without the extra, searchTypes stays null and initViews skips all of its setup.
        if (getIntent() != null && getIntent().hasExtra("data")) {
            searchTypes = getIntent().getParcelableExtra("data");
        }
        // initViews must run after searchTypes is read; the listeners set next read the type only
        // when clicked.
        initViews();
        setupListeners();
    }

    @Override
    public void onReady() {
        // A missing token clears stored data and opens login, and the return skips both network
        // loads.
        if (EmptyUtils.isEmpty(UserPrefs.getToken())){
            logoutAndLogin();
            finish();
            return;
        }
        loadBlowTitle();
        loadAdvertising();
    }

    // 设置监听器
    private void setupListeners() {
        tbSearch.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {
                // Types 0 to 4 share one history screen, which is told the type and title through
                // extras; type 5 opens its own SOS history, and any other type does nothing.
                switch (searchTypes.getType()){
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        Intent intent = new Intent(getApplicationContext(), QueryHistoryActivity.class);
                        intent.putExtra("type",searchTypes.getType());
                        intent.putExtra("title",searchTypes.getName());
                        startActivity(intent);
                        break;
                    case 5:
                        openActivity(SOSHistoryActivity.class);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onTitleClick(View view) {

            }
        });
        // 搜索
        tvSearch.setOnClickListener(v -> startSearch());
        // 查看权益说明
        tvChannel.setOnClickListener(v -> {
            // The close and VIP buttons live in the dialog layout, so they are looked up and wired
            // in the show listener, once the dialog's views exist.
            AlertDialog customDialog = new AlertDialog.Builder(this)
                    .setView(R.layout.dialog_vip_channel_intro)
                    .create();
            customDialog.setOnShowListener(dialog -> {
                // A transparent window background lets the layout draw its own shape instead of
                // the default dialog frame.
                customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                customDialog.findViewById(R.id.iv_close).setOnClickListener(v1 -> dialog.dismiss());
                customDialog.findViewById(R.id.tv_vip).setOnClickListener(v1 -> {
                    openActivity(VipActivity.class);
                    dialog.dismiss();
                });
            });
            customDialog.show();
        });
    }

    // 加载搜索下面的说明文字
    private void loadBlowTitle() {
        String tipString = "";
        // Button label per type; an unknown type, for example 7, leaves the search button with an
        // empty label.
        switch (searchTypes.getType()) {
            case 0:
            case 1:
            case 2:
                tipString = "开始定位";
                break;
            case 5:
                tipString = "发送求救信息";
                break;
            case 3:
            case 4:
                tipString = "开始查询";
                break;
            default:
                break;
        }
        tvSearch.setText(tipString);
        // The caption request is sent for every type, with a new client each call; its callbacks
        // run off the main thread.
        String url = ApiClient.getInstance().getApiHost() + "/api/we_chat/plat?type=7";
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx reply, or one without data, leaves the label text as it was.
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }
                // string() reads the whole body and closes it, so the early return below needs no
                // close.
                String json = response.body().string();
                TextBean textBean = JsonUtils.fromJson(json, TextBean.class);
                if (textBean == null || textBean.getData() == null)
                    return;
                String label = textBean.getData().getLabel();
                // A null label becomes an empty caption; the label is parsed as HTML, so its
                // markup shows as styled text.
                Spanned text = Html.fromHtml(label == null ? "":label);
                // The destroyed check runs on the network thread; the null check inside covers
                // views cleared by unbind before the post runs.
                if (!isDestroyed()) {
                    runOnUiThread(() -> {
                        if (textBlowTitle != null) {
                            textBlowTitle.setText(text);
                        }
                    });
                }
            }
        });
    }

    // 加载广告动态内容
    private void loadAdvertising() {
        String url = ApiClient.getInstance().getApiHost() + "/api/we_chat/advertising";
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Unlike the caption load, the HTTP status is not checked here; only the code
                // field in the parsed JSON decides.
                String json = response.body().string();
                SearchVFBean searchVFBean = JsonUtils.fromJson(json, SearchVFBean.class);
                // An unparseable body or any code other than 200 leaves the flipper empty.
                if (searchVFBean == null || searchVFBean.getCode() != 200)
                    return;
                if (!isDestroyed()) {
                    runOnUiThread(() -> {
                        List<String> data = new ArrayList<>();
                        List<String> value = new ArrayList<>();
                        // Repeats the null check on the UI thread and also rejects a reply whose
                        // data list is missing.
                        if (searchVFBean == null || searchVFBean.getData() == null)
                            return;
                        for (int i = 0; i < searchVFBean.getData().size(); i++) {
                            // Prefixing an empty string turns a null label or value into the text
                            // "null" rather than throwing.
                            data.add(""+searchVFBean.getData().get(i).getLabel());
                            value.add(""+searchVFBean.getData().get(i).getValue());
                        }
                        if (EmptyUtils.isNotEmpty(data) && data.size()>0){
                            for (int i = 0; i < data.size(); i++) {
                                //加载布局
                                View view = LinearLayout.inflate(NewSearchActivity.this, R.layout.item_flipper, null);
                                TextView tvItemFlipper = view.findViewById(R.id.tv_item_flipper);
                                tvItemFlipper.setTextColor(Color.parseColor("#FF8A00"));
                                // Example: value "A" with label "13812345678" shows
                                // "A恭喜1381234****购买VIP成功". At most the first 7 characters of
                                // the label are kept.
                                tvItemFlipper.setText(EmptyUtils.isEmpty(data.get(i)) ? "":
                                        ""+value.get(i)+"恭喜"+
                                        data.get(i).substring(0, Math.min(7, data.get(i).length()))+"****购买VIP成功");
                                // 增加点击事件
                                tvItemFlipper.setOnClickListener(new FlipperClickListener(NewSearchActivity.this));
                                // 将该view添加到ViewFlipper子项
                                viewFlipper.addView(view);
                                Log.e("TAG", "getScrollBarSize: "+ viewFlipper.getScrollBarSize());
                                // With exactly one entry, i steps back to -1 after the first add
                                // and the loop builds the same row again, so the flipper has two
                                // children to alternate; on that second pass the child count is 2,
                                // and the loop ends.
                                if (data.size() == 1 && viewFlipper.getChildCount() == 1){
                                    i--;
                                }
                            }
                            // Each entry stays on screen for 5000 ms before the next one flips in.
                            viewFlipper.setFlipInterval(5000);
                            // 开始轮播
                            viewFlipper.startFlipping();
                        }
                    });
                }
            }
        });
    }

    // 判断是否为有效的手机号码
    public static boolean isValidPhone(String phone) {
        // 11 digits in all: 1, then 3 to 9, then 9 more. "13812345678" and "17012345678" match;
        // "12345678901" does not. The whole string must match, and nothing is trimmed here.
        String regex = "^1[3-9]\\d{9}$";

        // The pattern is compiled on each call; a null phone would throw from matcher, and callers
        // pass text from the edit field.
        return Pattern.compile(regex).matcher(phone).matches();
    }

    // 清除缓存并返回登录页面(登录过期)
    private void logoutAndLogin() {
        // Order: stored data is cleared first, then every tracked activity is closed, then login
        // is opened.
        SharedPrefs.clearAll();
        AppManager.getInstance().finishAllActivities();
        openActivity(LoginActivity.class);
        finish();
    }

    // 处理查询
    private void startSearch() {
        // SOS
        if (searchTypes.getType() == 5) {
            // SOS has its own checks in sendSos and never reaches the VIP gate below.
            sendSos();
            return;
        }

        // The trimmed value is what gets checked and sent, but the emptiness check below looks at
        // the untrimmed text; an all-space entry such as "   " passes it and is then rejected by
        // the phone pattern instead.
        String inputValue = etSearch.getText().toString().trim();

        switch (searchTypes.getType()){
            case 0:
            case 3:
            case 4:
                if (EmptyUtils.isEmpty(etSearch.getText().toString())) {
                    ToastUtils.showShort("手机号码不能为空");
                    return;
                }
                if (!isValidPhone(inputValue)) {
                    ToastUtils.showShort("请输入正确的电话号码");
                    return;
                }
                // Searching the number stored for the current user is refused.
                if (UserPrefs.getPhone().equals(inputValue)) {
                    ToastUtils.showShort("无法查询自己哦，输入别的手机号试试吧");
                    return;
                }
                // A token lost since onReady sends the user back to login and stops the search.
                if (EmptyUtils.isEmpty(UserPrefs.getToken())){
                    logoutAndLogin();
                    return;
                }
                break;
            case 1:
            case 2:
                if (searchTypes.getType() == 1){
                    // Types 1 and 2 only need at least 5 characters after trimming: "abcd" is
                    // rejected and "abcde" passes, with no format check.
                    if ( TextUtils.isEmpty(inputValue) || inputValue.length() < 5){
                        ToastUtils.showShort("请输入正确的微信号！！");
                        return;
                    }
                }else{
                    if ( TextUtils.isEmpty(inputValue) || inputValue.length() < 5){
                        ToastUtils.showShort("请输入正确的QQ号！！");
                        return;
                    }
                }
                break;
            // Any type not listed above goes to the VIP gate without input checks.
            default:
                break;
        }

        // 查询类型: 手机定位、QQ查询、微信定位
        if (!UserPrefs.isAnyVip()){
            // 非VIP用户，跳转到VIP购买页面
            openActivity(VipActivity.class);
        }else {
            // 各位开通了VIP， 允许查询
            showSearchDialog((success, data) -> {
                // Each slot gets the input only when it fits: the phone slot when it matches the
                // phone pattern, the other two only for type 2 or type 1. For type 1 an id such as
                // "13812345678" fills both the phone slot and the type-1 slot.
                presenter.search(isValidPhone(inputValue) ? inputValue : null,
                        searchTypes.getType() == 2 ? inputValue : null,
                        searchTypes.getType() == 1 ? inputValue : null,
                        searchTypes.getType());
            });
        }
    }

    // 初始化控件
    private void initViews() {
        // Header and input type are set only when the extra was given.
        if (EmptyUtils.isNotEmpty(searchTypes)){
            if (EmptyUtils.isNotEmpty(searchTypes.getName())){
                tbSearch.setTitle(searchTypes.getName());
            }
            if (EmptyUtils.isNotEmpty(searchTypes.getType())){
                setHeaderInfo(searchTypes.getName(), searchTypes.getImage(), searchTypes.getHint());

                // Phone keypad for types 0, 4 and 5, number pad for type 2, free text for type 1;
                // other types, such as 3, keep the input type from the layout.
                switch (searchTypes.getType()){
                    case 4:
                    case 5:
                        etSearch.setInputType(InputType.TYPE_CLASS_PHONE);
                        break;
                    case 0:
                        etSearch.setInputType(InputType.TYPE_CLASS_PHONE);
                        break;
                    case 1:
                        etSearch.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;
                    case 2:
                        etSearch.setInputType(InputType.TYPE_CLASS_NUMBER);
                        break;
                }
            }
        }
    }

    // 设置顶部菜单的类型名称，类型图标，提示文字
    private void setHeaderInfo(String name, int img, String hint) {
        tvTitleLeft.setText(EmptyUtils.isEmpty(name) ? "":name);
        // img is a drawable resource id taken from searchTypes.
        ivType.setImageResource(img);
        etSearch.setHint(EmptyUtils.isEmpty(hint) ? "":hint);
    }

    // 显示定位结果
    private void showLocateResult(LocateBean locateBean) {
        // Reached from onLocateResult only when coordinates are missing and the user is a big VIP.
        // Type 2 shares the locate link as text and type 1 as a web card to SHARE_MEDIA.WEIXIN;
        // every other type opens the SMS composer for the typed number, filled with the SMS body
        // from the server.
        if (searchTypes.getType() == 2) { // QQ
            ShareUtils.shareText(this,"速查定位，守护您的安全：", locateBean.getLocateUrl());
        } else if (searchTypes.getType() == 1) { // 微信
            ShareUtils.shareWeb(this, "速查定位，守护您的安全", "点击使用速查定位系统", locateBean.getLocateUrl(), null, SHARE_MEDIA.WEIXIN);
        }else { // 手机定位
            try {
                String strPhone = etSearch.getText().toString();
                //跳转到系统短信界面并且传递参数;
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + strPhone));
                sendIntent.putExtra("sms_body", locateBean.getSms());
                startActivity(sendIntent);
            } catch (Exception ex) {
                // A failure to open the SMS screen is printed and otherwise ignored.
                ex.printStackTrace();
            }
        }
    }

    // 显示搜索进度
    private void showSearchDialog(SearchProgressDialog.SearchResultListener<String> listener) {
        // Each search replaces searchDialog with a new dialog that the user cannot cancel or
        // dismiss; its result is set to success with one empty string before it is shown.
        searchDialog = new SearchProgressDialog<>(activity);
        searchDialog.setCancelable(false);
        searchDialog.setDismissable(false);
        searchDialog.setListener(listener);
        searchDialog.setResult(true, Collections.singletonList(""));
        searchDialog.show();
    }

    // 显示VIP不足提示
    private void showVipNeededDialog(String msg) {
        AlertDialog customDialog = new AlertDialog.Builder(this)
                .setView(R.layout.dialog_vip_needed)
                .create();
        // The buttons are wired once the dialog is shown: upgrade opens the VIP screen, and share
        // asks the presenter for a share link with shouldShare set to true.
        customDialog.setOnShowListener(dialog -> {
            customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customDialog.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
            customDialog.findViewById(R.id.tv_upgrade).setOnClickListener(v -> {
                dialog.dismiss();
                openActivity(VipActivity.class);
            });
            customDialog.findViewById(R.id.tv_share).setOnClickListener(v -> {
                dialog.dismiss();
                presenter.shareLocation(UserPrefs.getToken(),true);
            });
            TextView view = customDialog.findViewById(R.id.tv_msg);
            // A null message keeps the default text from the layout.
            if (msg != null) {
                view.setText(msg);
            }
        });
        customDialog.show();
    }

    // 处理SOS发送
    private void sendSos() {
        double lat = LocationUtil.getLatitude();
        double lng = LocationUtil.getLongitude();
        // Only exactly 0,0 counts as no location fix; a single zero coordinate passes.
        if (lat == 0 && lng == 0) {
            new NoticeDialog.NoticeBuilder(this).setWebContent("没有定位到你的位置哦，请检查手机定位有没有开启以及App是否具有定位权限，然后重试。").setSureText("好的").setListener(Dialog::dismiss).show();
            return;
        }

        // Unlike startSearch, the number is not trimmed here, so "13812345678 " with a trailing
        // space fails the pattern.
        String strPhone = etSearch.getText().toString();
        if (!isValidPhone(strPhone)) {
            ToastUtils.showShort("请输入正确的电话号码");
            return;
        }
        if (UserPrefs.getPhone().equals(strPhone)) {
            ToastUtils.showShort("无法求助自己哦，输入别的手机号试试吧");
            return;
        }
        // The weekly limit applies only when getVipBig() is not "0". With a stored count of 2, the
        // count becomes 3 and is passed to clearWeekSosCount, and the next attempt stops at count
        // >= 3. The count goes up before the request is sent, so a failed request still uses one
        // of the three.
        if (!UserPrefs.getVipBig().equals("0")){
            int count = UserPrefs.getWeekSosCount();
            if (count >= 3) {
                ToastUtils.showShort("SOS每周可以使用3次，本周次数已用完，下周再来试试吧");
                return;
            }
            count++;
            UserPrefs.clearWeekSosCount(count);
            ToastUtils.showShort("SOS每周可以使用3次，本周已经使用"+count+"次");
        }
        presenter.requestSos(UserPrefs.getToken(),strPhone,lat,lng);
    }

    /**
     * Plain messages from the presenter are ignored on this screen.
     */
    @Override
    public void showBaseMessage(BaseBean msg) {

    }

    @Override
    public void showErrorMessage(BaseBean msg) {
        // Code 405 shows nothing; any other code opens a notice showing the code and message.
        if (msg.getCode() != 405){
            new NoticeDialog.NoticeBuilder(this)
                    .setWebContent("操作失败了，错误码：" +msg.getCode()+", 错误信息："+ msg.getMsg())
                    .setSureText("好的")
                    .setListener(Dialog::dismiss)
                    .show();
        }
    }

    @Override
    public void onShareUrl(ShareUrlBean shareUrlBean, boolean shouldShare) {
        // A null bean keeps the previous shareUrl, so a later call with shouldShare can still
        // share the last link.
        if (EmptyUtils.isNotEmpty(shareUrlBean)){
            shareUrl = shareUrlBean;
        }

        if (EmptyUtils.isNotEmpty(shareUrl) && shouldShare){
            // Type 2 shares the URL as plain text; every other type, SOS included, shares a web
            // card to SHARE_MEDIA.WEIXIN with the title, description and icon from the server.
            boolean isQQ = searchTypes.getType() == 2;

            if (!isQQ) {
                ShareUtils.shareWeb(getActivity(), shareUrl.getShare_title(), shareUrl.getShare_desc(), shareUrl.getUrl(), shareUrl.getShare_icon(), SHARE_MEDIA.WEIXIN);
            }else {
                ShareUtils.shareText(getActivity(),"速查定位，守护您的安全",shareUrl.getUrl());
            }
        }
    }

    @Override
    public void onLocateResult(LocateBean locateBean) {
        // With both coordinates present, the result page opens in WebViewActivity at viewUrl;
        // otherwise a big VIP goes to showLocateResult, and everyone else sees a notice to wait
        // for the other side's consent.
        if (locateBean.getLat() != null && locateBean.getLng() != null) {
            Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
            intent.putExtra("title", "查看结果");
            intent.putExtra("url",locateBean.getViewUrl() );
            startActivity(intent);
        } else {
            if (UserPrefs.isVipBig()){
                showLocateResult(locateBean);
            }else {
                new NoticeDialog.NoticeBuilder(this)
                        .setWebContent("等待对方授权，你可以稍后在操作记录页面查看结果")
                        .setSureText("确定")
                        .setListener(Dialog::dismiss)
                        .show();
            }
        }
    }

    @Override
    public void onVipRequired(String msg) {
        // Work is posted to the UI thread, so this may be called from any thread; the big-VIP
        // check runs when the post executes, and big VIPs get no dialog.
        if (!isDestroyed()) {
            runOnUiThread(() -> {
                if (!UserPrefs.isVipBig()) {
                    showVipNeededDialog(msg);
                }
            });
        }
    }

    @Override
    public void showSendSuccess() {
        // Posted to the UI thread like onVipRequired; nothing is shown once the activity is
        // destroyed.
        if (!isDestroyed()) {
            runOnUiThread(() -> {
                new NoticeDialog.NoticeBuilder(this)
                        .setWebContent("成功向对方发送你的位置！")
                        .setSureText("好的")
                        .setListener(Dialog::dismiss)
                        .show();
            });
        }
    }

}
