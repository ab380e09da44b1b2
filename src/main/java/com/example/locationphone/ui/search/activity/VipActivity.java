/*
 * Shows VIP price plans in a grid, lets the user pick one, and drives the purchase through an MVP
 * presenter. Tapping pay calls createOrder, onOrderCreated submits the order, onShareInfo opens a
 * payment-choice dialog, and the chosen method asks the presenter for WeChat or Alipay payment
 * data, which onWechatPayInfo or onAlipayInfo hands to the payment SDK. onPrepare waits 800 ms,
 * then refreshUserInfo fetches the profile over OkHttp, stores it in UserPrefs and closes the
 * screen. Separately, a notice list is fetched and cycled in a ViewFlipper, and a countdown runs
 * when the presenter calls startCountDown. The chosen plan is kept in selectedPrice and mirrored
 * by the selected flag on each list item.
 */
package com.example.locationphone.ui.search.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.locationphone.MyApplication;
import com.example.locationphone.R;
import com.example.locationphone.bean.LabelBean;
import com.example.locationphone.bean.OrderBean;
import com.example.locationphone.bean.SearchVFBean;
import com.example.locationphone.bean.ShareUrlBean;
import com.example.locationphone.bean.UserBean;
import com.example.locationphone.bean.UserInfoBean;
import com.example.locationphone.bean.VipPriceBean;
import com.example.locationphone.helper.pay.WxPayBean;
import com.example.locationphone.mvp.BaseBean;
import com.example.locationphone.mvp.MvpActivity;
import com.example.locationphone.ui.login.activity.LoginActivity;
import com.hjq.bar.TitleBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.locator.app.helper.AppManager;
import com.locator.app.helper.EventRegistry;
import app.core.common.helper.GridSpacingDecoration;
import app.pay.PayListener;
import app.pay.PayUtils;
import app.http.ApiClient;
import app.prefs.SharedPrefs;
import app.prefs.UserPrefs;
import app.dialog.PayChoiceDialog;
import app.core.common.ui.search.listener.FlipperClickListener;
import app.core.common.ui.search.presenter.VipPresenter;
import app.core.common.ui.search.view.VipView;
import app.ui.util.DateUtils;
import app.ui.util.DensityUtils;
import app.ui.util.EmptyUtils;
import app.ui.util.JsonUtils;
import app.ui.util.TimeUtils;
import app.ui.util.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * Implements VipView for the presenter's callbacks and PayListener for payment-result callbacks.
 */
public class VipActivity extends MvpActivity<VipView, VipPresenter> implements VipView, PayListener {

    @BindView(R.id.tb_vip)
    public TitleBar tbVip;
    @BindView(R.id.rlv_vip)
    public RecyclerView rlvVip;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_time_start)
    public TextView tvTimeStart;
    @BindView(R.id.web_view)
    public TextView webView;
    @BindView(R.id.tv_pay)
    public TextView tvPay;
    @BindView(R.id.view_flipper_notice)
    public ViewFlipper viewFlipper;

    /**
     * At most one timer is kept here: startCountDown cancels the previous one, and onDestroy
     * cancels and clears it so no tick updates views after the screen is gone.
     */
    public CountDownTimer countDownTimer;
    public BaseQuickAdapter vipAdapter;
    public List<VipPriceBean> vipPrices = new ArrayList<>();
    /**
     * Created in initView with the app's WeChat id; onWechatPayInfo registers the app id from the
     * server reply and sends the pay request through it.
     */
    public IWXAPI wxApi;
    /**
     * The plan that tapping pay orders. It is null until prices arrive, then set to the first item
     * by onPriceList and to the tapped item afterwards.
     */
    public VipPriceBean selectedPrice;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public int getTitleBarId() {
        return R.id.tb_vip;
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        // wxApi is created before initRecycler starts the network loads, so it already exists when
        // WeChat pay data comes back.
        wxApi = WXAPIFactory.createWXAPI(this, MyApplication.wechatAppId);
        // initRecycler must run before bindListeners, which attaches a click listener to the
        // vipAdapter created there.
        initRecycler();
        bindListeners();

    }


    private void bindListeners() {


        tvPay.setOnClickListener(v -> {


            // Prices may not have loaded yet, so selectedPrice can still be null here.
            if (EmptyUtils.isEmpty(selectedPrice)) {
                ToastUtils.showShort("请先选择要购买的vip");
            } else {

                if (EmptyUtils.isNotEmpty(selectedPrice)) {
                    // Sends the chosen plan's discounted price, type and duration with the stored
                    // token; the reply comes back through onOrderCreated.
                    presenter.createOrder(UserPrefs.getToken(), selectedPrice.getDiscountPrice(), selectedPrice.getVipType(), selectedPrice.getVipTime());
                }
            }


        });


        vipAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // The flags are changed on the adapter's own data, so convertVipItem draws the new
                // selection after the refresh.
                List<VipPriceBean> list = (List<VipPriceBean>) adapter.getData();

                selectedPrice = list.get(position);

                // Sets the tapped row's flag and clears all others. For position 2 in a list of 3,
                // the flags become false, false, true.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelected(i == position);
                }

                // Every row is redrawn because both the old and the new selection change.
                vipAdapter.notifyDataSetChanged();

            }
        });


    }


    private void initRecycler() {


        EventRegistry.getInstance(this).register(this);

        vipAdapter = new BaseQuickAdapter<VipPriceBean, BaseViewHolder>(R.layout.item_vip) {
            @Override
            public void convert(@NotNull BaseViewHolder helper, VipPriceBean item) {


                if (UserPrefs.getVipSmall().equals("0")) {

                    convertVipItem(helper, item);

                } else {

                    convertVipItem(helper, item);
                }

            }
        };

        // Adds transparent spacing of 8 dp, given for both of the decoration's spacing arguments.
        rlvVip.addItemDecoration(new GridSpacingDecoration(
                getResources().getColor(R.color.transparent),
                DensityUtils.dp2px(this, 8),
                DensityUtils.dp2px(this, 8)

        ));

        // type is the price-list kind passed to loadPrices. It is 2 with a one-column list when
        // VipBig is "1" and VipSmall is "0"; otherwise it stays 1 with a three-column grid and the
        // label view hidden.
        int type = 1;


        if (UserPrefs.getVipBig().equals("1") && UserPrefs.getVipSmall().equals("0")) {
            rlvVip.setLayoutManager(new GridLayoutManager(this, 1));
            type = 2;
        } else {
            // INVISIBLE hides the label text that onLabelLoaded sets, while the view keeps its
            // space in the layout.
            webView.setVisibility(View.INVISIBLE);
            rlvVip.setLayoutManager(new GridLayoutManager(this, 3));
        }


        rlvVip.setAdapter(vipAdapter);


        // The notices, the label and the prices load independently, and each arrives through its
        // own callback.
        loadAdvertising();

        presenter.loadLabel();

        presenter.loadPrices(UserPrefs.getToken(), type);
    }

    /**
     * Fetches the profile with the stored token on an OkHttp background thread. When the code is
     * 200, it copies each field into UserPrefs, storing null or empty values as empty strings, and
     * finishes the activity. Failures are only logged, and the screen stays open.
     */
    private void refreshUserInfo() {

        String vipUrl = ApiClient.getInstance().getApiHost() + "/api/we_chat/info";


        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(vipUrl)
                .addHeader("token", UserPrefs.getToken())
                .get()
                .build();


        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The whole body is read as one string and parsed into UserBean.
                UserBean result = JsonUtils.fromJson(response.body().string(), UserBean.class);


                if (result.getCode() == 200) {

                    UserPrefs.setName(EmptyUtils.isNotEmpty(result.getData().getNickname()) ? result.getData().getNickname() : "");
                    UserPrefs.setAvatar(EmptyUtils.isNotEmpty(result.getData().getAvatar()) ? result.getData().getAvatar() : "");
                    UserPrefs.setPhone(EmptyUtils.isNotEmpty(result.getData().getPhone()) ? result.getData().getPhone() : "");
                    UserPrefs.setVipTime(EmptyUtils.isNotEmpty(result.getData().getTime()) ? result.getData().getTime() : "");
                    UserPrefs.setVipSmall(EmptyUtils.isNotEmpty(result.getData().getSmallVip()) ? result.getData().getSmallVip() : "");
                    UserPrefs.setVipBig(EmptyUtils.isNotEmpty(result.getData().getBigVip()) ? result.getData().getBigVip() : "");


                    // This runs off the main thread; the isDestroyed check avoids finishing an
                    // activity that is already gone.
                    if (!VipActivity.this.isDestroyed()) {
                        VipActivity.this.finish();
                    }

                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: " + e.getMessage());
            }
        });
    }

    /**
     * Fetches purchase notices without a token. On code 200 it switches to the main thread,
     * because views may only be touched there, and builds one flipper view per notice.
     */
    private void loadAdvertising() {

        String vipUrl = ApiClient.getInstance().getApiHost() + "/api/we_chat/advertising";

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(vipUrl)
                .get()
                .build();


        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {


                SearchVFBean result = JsonUtils.fromJson(response.body().string(), SearchVFBean.class);


                // Both checks run on the OkHttp thread; a missing or non-200 reply leaves the
                // flipper empty.
                if (result != null && result.getCode() == 200) {
                    if (!VipActivity.this.isDestroyed()) {
                        VipActivity.this.runOnUiThread(() -> {


                            List<String> label = new ArrayList<>();
                            List<String> value = new ArrayList<>();

                            // result is non-null here, but getData() may still be null, in which
                            // case nothing is added.
                            if (result != null && result.getData() != null) {

                                for (int i = 0; i < result.getData().size(); i++) {
                                    // Concatenating with "" turns a null label or value into the
                                    // text "null" instead of throwing.
                                    label.add("" + result.getData().get(i).getLabel());
                                    value.add("" + result.getData().get(i).getValue());

                                }

                            } else {
                                return;
                            }


                            if (EmptyUtils.isNotEmpty(label) && label.size() > 0) {


                                for (int i = 0; i < label.size(); i++) {


                                    // Each notice gets its own newly inflated view with no parent,
                                    // since a view can be added to only one parent.
                                    View flipperView = LinearLayout.inflate(VipActivity.this, R.layout.item_flipper, null);
                                    TextView tvFlipperContent = flipperView.findViewById(R.id.tv_item_flipper);


                                    tvFlipperContent.setTextColor(Color.parseColor("#FF8A00"));
                                    // Builds the notice as value, then "恭喜", then at most the first
                                    // seven characters of label, then "****购买VIP成功". Example: label
                                    // "ABCDEFGHIJ" and value "X" give "X恭喜ABCDEFG****购买VIP成功".
                                    tvFlipperContent.setText(EmptyUtils.isEmpty(label.get(i)) ? "" : value.get(i) + "恭喜" + label.get(i).substring(0, Math.min(7, label.get(i).length())) + "****购买VIP成功");


                                    // Inside the OkHttp callback, this is the callback, so the
                                    // listener is given VipActivity.this.
                                    tvFlipperContent.setOnClickListener(new FlipperClickListener(VipActivity.this));
                                    viewFlipper.addView(flipperView);

                                    Log.e("TAG", "getScrollBarSize: " + viewFlipper.getScrollBarSize());

                                    // a single notice is added twice so the flipper has something to flip to
                                    if (label.size() == 1 && viewFlipper.getChildCount() == 1) {
                                        // Stepping i back once repeats index 0. The first pass
                                        // adds the only view, the check sees one child, and the
                                        // loop runs again, ending with two children.
                                        i = i - 1;
                                    }
                                }

                                // Each notice stays on screen for 5000 ms before the flipper moves
                                // on.
                                viewFlipper.setFlipInterval(5000);
                                viewFlipper.startFlipping();

                            }
                        });
                    }

                }


            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: " + e.getMessage());
            }
        });

    }

    /**
     * Performs the same UserPrefs copy as refreshUserInfo, taking the fields from a
     * presenter-supplied UserInfoBean; null or empty fields become empty strings.
     */
    private void saveUserInfo(UserInfoBean response) {

        UserPrefs.setName(EmptyUtils.isNotEmpty(response.getNickname()) ? response.getNickname() : "");
        UserPrefs.setAvatar(EmptyUtils.isNotEmpty(response.getAvatar()) ? response.getAvatar() : "");
        UserPrefs.setPhone(EmptyUtils.isNotEmpty(response.getPhone()) ? response.getPhone() : "");
        UserPrefs.setVipTime(EmptyUtils.isNotEmpty(response.getTime()) ? response.getTime() : "");
        UserPrefs.setVipSmall(EmptyUtils.isNotEmpty(response.getSmallVip()) ? response.getSmallVip() : "");
        UserPrefs.setVipBig(EmptyUtils.isNotEmpty(response.getBigVip()) ? response.getBigVip() : "");

    }



    /**
     * Fills one price row: the title, the discount price, the struck-through original price, a
     * type label chosen by vipType, and the selected look.
     */
    private void convertVipItem(BaseViewHolder helper, VipPriceBean item) {

        TextView titleView = helper.getView(R.id.tv_item_vip_title);
        LinearLayout contentView = helper.getView(R.id.ll_content);
        TextView priceOldView = helper.getView(R.id.tv_item_vip_oldprice);
        helper.getView(R.id.tv_item_vip_price);

        if (EmptyUtils.isNotEmpty(item)) {

            // The title is shown only when vipTime is non-empty; otherwise the row title is blank.
            titleView.setText(EmptyUtils.isEmpty(item.getVipTime()) ? "" : item.getTitle());

            helper.setText(R.id.tv_item_vip_price, !EmptyUtils.isEmpty(item.getDiscountPrice()) ? item.getDiscountPrice() : "");
            // An empty current price leaves only the prefix text.
            helper.setText(R.id.tv_item_vip_oldprice, !EmptyUtils.isEmpty(item.getCurrentPrice()) ? "原价:" + item.getCurrentPrice() : "原价:");


            //添加中划线
            priceOldView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            // Only types "1" and "2" set a label here; any other value sets no text.
            if (EmptyUtils.isNotEmpty(item.getVipType())) {
                switch (item.getVipType()) {
                    case "1":
                        helper.setText(R.id.tv_item_vip_type, "开通会员");
                        break;
                    case "2":
                        helper.setText(R.id.tv_item_vip_type, "升级高级会员");
                        break;
                }
            }


            // Both branches set the state explicitly because the RecyclerView reuses row views,
            // which would otherwise keep an earlier selected look.
            if (EmptyUtils.isNotEmpty(item.isSelected())) {
                if (item.isSelected()) {
                    titleView.setSelected(true);
                    contentView.setSelected(true);
                    helper.setVisible(R.id.tv_item_vip_bottom, true);
                } else {
                    titleView.setSelected(false);
                    contentView.setSelected(false);
                    helper.setVisible(R.id.tv_item_vip_bottom, false);
                }
            }
        }
    }

    /**
     * Opens a full-width payment-choice dialog for the created order. Each choice dismisses the
     * dialog. With a stored token it requests payment for the order number; without one it clears
     * all prefs, closes every activity and opens the login screen.
     */
    private void showPayChoice(ShareUrlBean shareUrlBean, OrderBean order) {
        new PayChoiceDialog.PayChoiceBuilder(this, shareUrlBean)
                .setWidth(DensityUtils.getScreenWidth(this))
                .setListener(new PayChoiceDialog.PayChoiceListener() {
                    @Override
                    public void onWechatPay(Dialog dialog) {
                        dialog.dismiss();

                        if (EmptyUtils.isEmpty(UserPrefs.getToken())) {
                            SharedPrefs.clearAll();
                            AppManager.getInstance().finishAllActivities();
                            openActivity(LoginActivity.class);
                            VipActivity.this.finish();
                        } else {
                            // The WeChat payment parameters come back through onWechatPayInfo.
                            presenter.requestWechatPay(order.getOrderNo());
                        }




                    }

                    @Override
                    public void onAlipayPay(Dialog dialog) {
                        dialog.dismiss();

                        if (EmptyUtils.isEmpty(UserPrefs.getToken())) {
                            SharedPrefs.clearAll();
                            AppManager.getInstance().finishAllActivities();
                            openActivity(LoginActivity.class);
                            VipActivity.this.finish();
                        } else {
                            // The Alipay order string comes back through onAlipayInfo.
                            presenter.requestAlipayPay(order.getOrderNo());
                        }


                    }
                })
                .show();
    }

    /**
     * Runs a countdown of timeoutMillis that rewrites tvTime once per second.
     */
    @Override
    public void startCountDown(long timeoutMillis) {


        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = new CountDownTimer(timeoutMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // formatDuration receives whole seconds; 3,725,000 ms gives 3725.
                String time = TimeUtils.formatDuration(millisUntilFinished / 1000);

                SpannableString spannableString = new SpannableString(time);
                BackgroundColorSpan spanHour = new BackgroundColorSpan(Color.parseColor("#FF0000"));
                BackgroundColorSpan spanMinute = new BackgroundColorSpan(Color.parseColor("#FF0000"));
                BackgroundColorSpan spanSecond = new BackgroundColorSpan(Color.parseColor("#FF0000"));

                // Each field gets a red background. Hours span from 0 to the 时 mark, minutes from
                // after 时 to 分, and seconds from after 分 to 秒, so the formatted text is expected
                // to contain all three marks in that order.
                int indexHour = time.indexOf("时");
                int indexMinute = time.indexOf("分");
                int indexSecond = time.indexOf("秒");

                spannableString.setSpan(spanHour, 0, indexHour, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableString.setSpan(spanMinute, indexHour + 1, indexMinute, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableString.setSpan(spanSecond, indexMinute + 1, indexSecond, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);


                tvTime.setText(spannableString);


            }

            @Override
            public void onFinish() {
                // When the countdown ends, the time text is cleared and tvTimeStart shows an end
                // message.
                tvTime.setText("");
                tvTimeStart.setText("倒计时结束！！");
            }
        }.start();
    }

    @Override
    public void onShareInfo(ShareUrlBean shareUrlBean, OrderBean order) {
        showPayChoice(shareUrlBean, order);
    }

    @Override
    public void onOrderCreated(OrderBean order) {

        // An order without an order number is dropped and not submitted; otherwise it is submitted
        // with the user's token.
        if (EmptyUtils.isNotEmpty(order) && EmptyUtils.isNotEmpty(order.getOrderNo())) {
            presenter.submitOrder(UserPrefs.getToken(), order);

        }
    }

    @Override
    public void onPrepare() {
        ToastUtils.showShort("购买vip成功");

        // The delayed refresh is posted to the main looper; refreshUserInfo itself then runs its
        // request on OkHttp's thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(VipActivity.this::refreshUserInfo, 800);

    }


    @Override
    public void onLabelLoaded(LabelBean response) {
        // The label text is set on a TextView that is named as a web view.
        webView.setText(response.getLabel());
    }

    @Override
    public void onWechatPayInfo(WxPayBean response) {
        if (EmptyUtils.isNotEmpty(response)) {
            // 将该app注册到微信
            wxApi.registerApp(response.getAppid());
            // packageValue is the fixed "Sign=WXPay" used by WeChat app payments, and the numeric
            // timestamp is sent as a string.
            PayReq req = new PayReq();
            req.appId = response.getAppid();
            req.partnerId = response.getPartnerid();
            req.prepayId = response.getPrepayid();
            req.packageValue = "Sign=WXPay";
            req.nonceStr = response.getNoncestr();
            req.timeStamp = String.valueOf(response.getTimestamp());
            req.sign = response.getSign();
            wxApi.sendReq(req);
        }
    }

    @Override
    public void onAlipayInfo(String response) {
        // The order string from the server is passed to PayUtils, which runs the Alipay payment.
        PayUtils.payAlipay(this, response);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = null;

    }

    @Override
    public void onSuccess() {
        ToastUtils.showShort("购买vip取消");
    }

    @Override
    public void onFailure() {
        ToastUtils.showShort("购买vip失败");
    }


    @Override
    public void onUserInfo(UserInfoBean response) {

        // A non-empty profile is saved and the screen closes, the same outcome as refreshUserInfo.
        if (EmptyUtils.isNotEmpty(response)) {
            saveUserInfo(response);
            finish();
        }
    }

    @Override
    public VipPresenter createPresenter() {
        // The presenter receives this activity for both constructor arguments.
        return new VipPresenter(this, this);
    }

    /**
     * This hook and the status hooks below have empty bodies, so the presenter's progress and
     * status messages show nothing on this screen.
     */
    @Override
    public void showProgress(BaseBean baseBean) {

    }

    @Override
    public void showDone(BaseBean baseBean) {

    }

    @Override
    public void showSuccess(BaseBean baseBean) {

    }

    @Override
    public void showNotice(BaseBean baseBean) {

    }

    @Override
    public void showWarning(BaseBean baseBean) {

    }

    @Override
    public void showFailure(BaseBean baseBean) {

    }

    @Override
    public void showHint(BaseBean baseBean) {

    }


    /**
     * Chooses which VIP type to load. "2" is loaded only when VipSmall is "0" and the stored VIP
     * time, parsed as yyyy-MM-dd HH:mm:ss, is still in the future. Any other case, including empty
     * prefs or a past time, loads "1". Example: VipSmall "0" with a time one day ahead gives "2".
     */
    @Override
    public void onReady() {


        if (EmptyUtils.isNotEmpty(UserPrefs.getVipSmall())) {

            if (UserPrefs.getVipSmall().equals("0")) {

                if (EmptyUtils.isNotEmpty(UserPrefs.getVipTime())) {

                    long end = DateUtils.parseToMillis(UserPrefs.getVipTime(), "yyyy-MM-dd HH:mm:ss");
                    if (System.currentTimeMillis() < end) {
                        presenter.loadVipType("2");
                    } else {
                        presenter.loadVipType("1");
                    }

                } else {
                    presenter.loadVipType("1");
                }


            } else {
                presenter.loadVipType("1");
            }


        } else {
            presenter.loadVipType("1");
        }


    }


    @Override
    public void onPriceList(List<VipPriceBean> response) {

        // An empty or null list leaves the adapter and selection unchanged. Otherwise the first
        // plan is preselected, so pay works without tapping a row.
        if (EmptyUtils.isNotEmpty(response) && response.size() > 0) {
            response.get(0).setSelected(true);
            selectedPrice = response.get(0);
            vipAdapter.setNewInstance(response);
        }
    }
}
