/*
 * Drives the personal-center screen: it wires every tappable row to one onClick dispatcher, and on
 * each resume it either sends the user to login when no token is stored or asks the presenter for
 * user info. The presenter answers through the UserView callbacks. showUserInfo hands the data to
 * bindUserInfo, which caches it in UserPrefs first and then reads the membership flags back from
 * UserPrefs to pick the header styling. The tutorial text and the version check fetch JSON
 * directly with OkHttp on a worker thread and switch back to the main thread before showing
 * anything. contactText is filled by showMessage after onInit asks the presenter, and it decides
 * what the contact row does.
 */
package com.example.locationphone.ui.home.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.locationphone.R;
import com.example.locationphone.bean.LabelBean;
import com.example.locationphone.bean.ShareUrlBean;
import com.example.locationphone.bean.TextBean;
import com.example.locationphone.bean.UpDateAppBean;
import com.example.locationphone.bean.UserInfoBean;
import com.example.locationphone.mvp.BaseBean;
import com.example.locationphone.ui.home.MainActivity;
import com.example.locationphone.ui.kefu.KeFuActivity;
import com.example.locationphone.ui.kefu.WebViewActivity;
import com.example.locationphone.ui.login.activity.LoginActivity;
import com.example.locationphone.ui.mycenter.activity.PersonInfoActivity;
import com.example.locationphone.ui.mycenter.activity.PrivateAgreementActivity;
import com.example.locationphone.ui.mycenter.activity.ServiceAgreementActivity;
import com.example.locationphone.ui.search.activity.VipActivity;
import com.example.locationphone.widget.CircleImageView;
import com.hjq.bar.TitleBar;
import com.open.hule.library.entity.AppUpdate;
import com.umeng.socialize.bean.SHARE_MEDIA;
import app.ui.util.LogUtil;

import app.mvp.MvpFragment;
import app.http.ApiClient;
import com.locator.app.helper.AppManager;
import app.prefs.SharedPrefs;
import app.prefs.UserPrefs;
import app.dialog.NoticeDialog;
import app.dialog.TutorialDialogs;
import app.common.core.ui.mvp.presenter.MyCenterPresenter;
import app.search.view.UserView;
import app.ui.util.DateUtils;
import app.ui.util.EmptyUtils;
import app.ui.util.JsonUtils;
import app.ui.util.ShareUtils;
import app.ui.util.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @desc 个人中心
 */
public class MyCenterFragment extends MvpFragment<UserView, MyCenterPresenter> implements UserView, View.OnClickListener {

    @BindView(R.id.tb_my_center)
    public TitleBar tbMyCenter;
    @BindView(R.id.tv_my_center_share)
    public TextView tv_my_center_share;
    @BindView(R.id.tv_my_center_service)
    public TextView tvMyCenterService;
    @BindView(R.id.tv_my_center_private)
    public TextView tvMyCenterPrivate;
    @BindView(R.id.tv_my_center_contact)
    public TextView tvMyCenterContact;
    @BindView(R.id.tv_my_center_logout)
    public TextView tvMyCenterLogout;
    @BindView(R.id.tv_my_center_exit)
    public TextView tvMyCenterExit;
    @BindView(R.id.iv_my_center_avaral)
    public CircleImageView ivMyCenterAvaral;
    @BindView(R.id.tv_my_center_name)
    public TextView tvMyCenterName;
    @BindView(R.id.tv_my_center_phone)
    public TextView tvMyCenterPhone;
    @BindView(R.id.tvVipTag)
    public TextView tvVipTag;
    @BindView(R.id.tv_my_center_about)
    public TextView tvMyAboutMe;
    @BindView(R.id.tv_my_center_time)
    public TextView tvMyCenterTime;
    @BindView(R.id.tv_my_center_updata)
    public TextView tv_my_center_updata;
    @BindView(R.id.tv_my_center_use)
    public TextView tvMyCenterUse;
    @BindView(R.id.ll_person_info)
    public LinearLayout llPersonInfo;
    @BindView(R.id.ll_coor)
    public LinearLayout llCoor;
    @BindView(R.id.text_no)
    public TextView textNo;
    /**
     * Holds the last non-empty message passed to showToast; nothing else in this class writes it.
     */
    public String token;
    /**
     * 联系商务 联系内容
     */
    public String contactText = null;
    @BindView(R.id.iv_vip_right)
    public ImageView ivVipRight;


    /**
     * Reads the versionName of this app's own package. It returns "" when that name is null or
     * empty, and also "" when the lookup throws, because version keeps its initial value.
     * checkVersion compares the result with the server's value.
     */
    public static String getVersionName(Context context) {
        String version = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pi.versionName;
            if (version == null || version.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return version;
    }

    /**
     * Every row routes to onClick, which switches on the view id, so a new clickable view needs
     * both a line here and a matching case there. The bound fields must already be set, and onInit
     * is where this is called.
     */
    private void setClickListeners() {
        tv_my_center_share.setOnClickListener(this);
        tvMyCenterService.setOnClickListener(this);// 服务协议
        tvMyCenterPrivate.setOnClickListener(this);// 隐私协议
        tvMyCenterContact.setOnClickListener(this);// 联系商务
        tvMyCenterLogout.setOnClickListener(this);// 注销账号
        tvMyCenterExit.setOnClickListener(this);// 退出登录
        llPersonInfo.setOnClickListener(this);// 个人账号
        tvMyCenterUse.setOnClickListener(this);// 使用教程
        tvMyAboutMe.setOnClickListener(this);// 关于我
        tv_my_center_updata.setOnClickListener(this);// 检查更新
        ivVipRight.setOnClickListener(this);// 小权益
        llCoor.setOnClickListener(this);// 商务合作
    }


    /**
     * 所使用教程的数据
     */
    private void showPlatInfo() {
        // The response's data label becomes the tutorial dialog text.
        String platUrl = ApiClient.getInstance().getApiHost() + "/api/we_chat/plat?type=8";
        // A new OkHttpClient is built on every tap; nothing is shared with ApiClient beyond the
        // host string.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(platUrl)
                .get()
                .build();
        Call call = client.newCall(request);
        // enqueue runs these callbacks on an OkHttp worker thread, so neither may touch views
        // directly.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole body into memory; if the read fails, the IOException propagates
                // out of onResponse.
                String json = response.body().string();
                TextBean textBean = JsonUtils.fromJson(json, TextBean.class);
                FragmentActivity activity = getActivity();
                // The fragment may have left its activity before the reply arrives, so
                // getActivity() can be null. A reply that fails to parse or has no data is dropped
                // without any message.
                if (activity == null || textBean == null || textBean.getData() == null) {
                    return;
                }
                // Dialogs have to be built on the UI thread, hence the hop through runOnUiThread.
                activity.runOnUiThread(() -> {
                    TutorialDialogs.TutorialDialogBuilder dialogBuilder =
                            new TutorialDialogs.TutorialDialogBuilder(activity).setText(textBean.getData().getLabel());
                    dialogBuilder.show();
                });
            }
        });
    }

    public static MyCenterFragment newInstance() {
        return new MyCenterFragment();
    }

    /**
     * 保存一份个人信息在本地
     */
    private void saveUserInfo(UserInfoBean data) {
        // Each field is written even when missing, as "", so the values of a previous user are
        // always overwritten rather than left behind.
        UserPrefs.setName(EmptyUtils.isNotEmpty(data.getNickname()) ? data.getNickname() : "");
        UserPrefs.setAvatar(EmptyUtils.isNotEmpty(data.getAvatar()) ? data.getAvatar() : "");
        UserPrefs.setPhone(EmptyUtils.isNotEmpty(data.getPhone()) ? data.getPhone() : "");
        //设置保存用户vip到期时间
        UserPrefs.setVipTime(EmptyUtils.isNotEmpty(data.getTime()) ? data.getTime() : "");
        //设置保存用户是否购买小权益
        UserPrefs.setVipSmall(EmptyUtils.isNotEmpty(data.getSmallVip()) ? data.getSmallVip() : "");
        //设置保存用户是否购买大权益
        UserPrefs.setVipBig(EmptyUtils.isNotEmpty(data.getBigVip()) ? data.getBigVip() : "");
    }

    /**
     * Picks one of four header states. Neither flag is "0" means not a member. Otherwise a
     * non-empty time is required, and the expiry must not be in the past. Example: small "1", big
     * "0", future time gives big-member styling. Small "0", big "1" gives small-member styling
     * with the upgrade tag. saveUserInfo must run first because the branches read the flags and
     * the expiry from UserPrefs rather than from data.
     */
    private void bindUserInfo(UserInfoBean data) {
        if (EmptyUtils.isNotEmpty(data)) {
            LogUtil.logError("个人中心");
            // 设置信息
            saveUserInfo(data);//保存一份个人信息在本地
            //设置头像
            String avatar = data.getAvatar();//头像地址
            // A path that does not start with http gets the fixed API host prepended. For example,
            // "/uploads/a.png" becomes that host followed by "/uploads/a.png".
            if (EmptyUtils.isNotEmpty(avatar)) {
                String fullurl = null;
                if (!avatar.startsWith("http") && !avatar.startsWith("https"))//不是http链接时拼接域名
                {
                    fullurl = "https://api.locator-service.example" + avatar;
                } else {
                    fullurl = avatar;
                }

                // Glide.with(this) ties the image load to the fragment's lifecycle.
                Glide.with(this).load(fullurl).into(ivMyCenterAvaral);
            }
            //设置昵称
            tvMyCenterName.setText(EmptyUtils.isEmpty(data.getNickname()) ? "" : data.getNickname());
            //设置手机号
            tvMyCenterPhone.setText(EmptyUtils.isEmpty(data.getPhone()) ? "" : data.getPhone());
            //未购买会员（"0" 表示已购买）
            if (!UserPrefs.getVipSmall().equals("0") && !UserPrefs.getVipBig().equals("0")) {
                // Reached when neither cached flag equals "0". It uses the plain background and no
                // icons, and shows the rights button as the way to buy.
                tvVipTag.setVisibility(View.GONE);
                tvMyCenterName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                tvMyCenterPhone.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                llPersonInfo.setBackgroundResource(R.drawable.shape_solid_001037_radius_10);
                tvMyCenterTime.setText("暂未开通会员");
                ivVipRight.setVisibility(View.VISIBLE);
                textNo.setVisibility(View.GONE);
            } else {
                // The member styles need data's time; an empty time only resets the styling and
                // shows the unknown-date text.
                if (EmptyUtils.isNotEmpty(data.getTime())) {
                    // Parses the cached expiry with the pattern yyyy-MM-dd HH:mm:ss. An expiry
                    // equal to the current millisecond still counts as active.
                    long time = DateUtils.parseToMillis(UserPrefs.getVipTime(), "yyyy-MM-dd HH:mm:ss");
                    if (time >= System.currentTimeMillis()) {
                        // When both flags are "0", the big-rights styling wins.
                        if (UserPrefs.getVipBig().equals("0")) {
                            tvVipTag.setVisibility(View.GONE);
                            tvMyCenterName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_vip_tag_big, 0);
                            tvMyCenterPhone.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_vip_huangguan, 0);
                            llPersonInfo.setBackgroundResource(R.mipmap.icon_vip_back_big);
                            tvMyCenterTime.setText(data.getTime());
                            ivVipRight.setVisibility(View.GONE);
                        } else {
                            tvVipTag.setVisibility(View.VISIBLE);
                            // Only small-rights members get the tag, and tapping it opens the
                            // purchase screen.
                            tvVipTag.setOnClickListener(v -> openActivity(VipActivity.class));
                            tvMyCenterName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_vip_tag_small, 0);
                            tvMyCenterPhone.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                            llPersonInfo.setBackgroundResource(R.mipmap.icon_vip_back_small);
                            tvMyCenterTime.setText(data.getTime());
                            ivVipRight.setVisibility(View.GONE);
                        }
                    } else {
                        // Expired membership: the styling is reset, the time row is hidden, and
                        // the rights button is shown again.
                        tvVipTag.setVisibility(View.GONE);
                        tvMyCenterName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                        tvMyCenterPhone.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                        llPersonInfo.setBackgroundResource(R.drawable.shape_solid_001037_radius_10);
                        tvMyCenterTime.setText("日期未知");
                        tvMyCenterTime.setText("会员已过期");
                        tvMyCenterTime.setVisibility(View.GONE);
                        textNo.setVisibility(View.GONE);
                        ivVipRight.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvVipTag.setVisibility(View.GONE);
                    tvMyCenterName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    tvMyCenterPhone.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    llPersonInfo.setBackgroundResource(R.drawable.shape_solid_001037_radius_10);
                    tvMyCenterTime.setText("日期未知");
                }
            }
        }
    }

    @Override
    public void setupEvents() {

    }

    @Override
    public void onInit() {
        // The presenter's answer arrives in showMessage and is stored in contactText.
        setClickListeners();
        presenter.loadContactText();

    }

    @Override
    public void showUserInfo(UserInfoBean data) {
        // Null or empty data is ignored, so the header keeps whatever it showed before.
        if (EmptyUtils.isNotEmpty(data)) {
            bindUserInfo(data);
        }
    }

    @Override
    public void showLabel(BaseBean<LabelBean> bean) {

    }

    @Override
    public void showMessage(String message) {
        // Any non-empty text stored here replaces the contact row's default action of opening
        // KeFuActivity.
        contactText = message;
    }

    @Override
    public void showUserError(BaseBean baseBean) {

    }

    @Override
    public void showShareLink(ShareUrlBean data, boolean option) {
        // Shares only when option is true; the share row always requests with true.
        if (EmptyUtils.isNotEmpty(data) && option) {
            ShareUtils.shareWeb(getActivity(), data.getShare_title(), data.getShare_desc(), data.getUrl(), data.getShare_icon(), SHARE_MEDIA.WEIXIN);
        }
    }

    @Override
    public void showShareError(BaseBean baseBean) {

    }


    @Override
    public void showToast(String message, boolean option) {
        if (EmptyUtils.isNotEmpty(message)) {
            // An empty message leaves the previous token value in place.
            token = message;
        }
    }

    @Override
    public void showToastError(BaseBean baseBean) {

    }


    @Override
    public void onClick(View view) {
        // Dispatches on the id of the tapped view; ids not listed here do nothing.
        switch (view.getId()) {
            case R.id.tv_my_center_use:
                //使用教程
                showPlatInfo();
                break;
            case R.id.ll_person_info:
                //个人账号
                openActivity(PersonInfoActivity.class);
                break;
            case R.id.tv_my_center_about:
                //关于我
                if (!UserPrefs.getVipSmall().equals("0") && !UserPrefs.getVipBig().equals("0")) {
                    // Same not-a-member test as in bindUserInfo: non-members get only a notice.
                    // Anyone with a "0" flag gets the refund page in WebViewActivity, which
                    // receives its title and url as extras.
                    new NoticeDialog.NoticeBuilder(requireActivity())
                            .setWebContent("你没有购买Vip，无法申请退款哦")
                            .setSureText("确定").setListener(Dialog::dismiss).show();
                } else {
                    Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                    intent.putExtra("title", "申请退款");
                    intent.putExtra("url", "https://api.refund-service.example/index/index/sqtk");
                    startActivity(intent);
                }

                break;
            case R.id.tv_my_center_exit:
                //退出登录
                new NoticeDialog.NoticeBuilder(requireActivity())
                        .setWebContent("确定要退出登录吗？")
                        .setSureText("退出登录").setListener(dialog -> {
                    // Preferences are cleared and every tracked activity is finished before the
                    // login screen starts; then the host activity is finished too.
                    dialog.dismiss();
                    SharedPrefs.clearAll();
                    AppManager.getInstance().finishAllActivities();
                    openActivity(LoginActivity.class);
                    finishActivity();
                }).show();
                break;
            case R.id.tv_my_center_updata:
                //检查更新
                MainActivity mainActivity = (MainActivity) requireActivity();
                mainActivity.checkVersion(true);
                break;
            case R.id.tv_my_center_logout:
                //注销账号
                new NoticeDialog.NoticeBuilder(requireActivity()).setWebContent("注销账户后数据将会全部丢失！确定要注销账户吗？")
                        .setSureText("注销账户").setListener(dialog -> {
                    dialog.dismiss();
                    // The presenter reports success through onAccountCancelled, which performs the
                    // teardown.
                    presenter.cancelAccount(UserPrefs.getToken());
                }).show();
                break;
            case R.id.tv_my_center_contact:
                //联系商务
                if (!TextUtils.isEmpty(contactText)) {
                    // When contact text has arrived, it is shown and the method returns. Otherwise
                    // it falls through to the customer-service screen.
                    new NoticeDialog.NoticeBuilder(view.getContext()).setWebContent(contactText)
                            .setSureText("确定").setListener(Dialog::dismiss).show();
                    return;
                }
                openActivity(KeFuActivity.class);
                break;
            case R.id.tv_my_center_service:
                //服务协议
                openActivity(ServiceAgreementActivity.class);
                break;
            case R.id.tv_my_center_private:
                //隐私协议
                openActivity(PrivateAgreementActivity.class);
                break;
            case R.id.tv_my_center_share:
                //点击分享
                presenter.getShareUrl(UserPrefs.getToken(), true);
                break;
            case R.id.iv_vip_right:
                showVipDialog();
                break;
            //商务合作
            case R.id.ll_coor:
                Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                intent.putExtra("title", "商务合作");
                intent.putExtra("url", "https://api.locator-service.example/addons/kefu/index/message");
                startActivity(intent);
                break;
        }
    }

    /**
     * The close and buy views are looked up inside the show listener because the custom layout
     * only exists once the dialog is shown. The window background is made transparent so that only
     * the layout's own shape is visible.
     */
    private void showVipDialog() {
        AlertDialog dialog =
                new AlertDialog.Builder(requireActivity())
                        .setView(R.layout.dialog_vip_right).create();
        dialog.setOnShowListener(dialogInterface -> {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View ivClose = dialog.findViewById(R.id.iv_close);
            View tvBuyVip = dialog.findViewById(R.id.tv_buy_vip);
            ivClose.setOnClickListener(view -> dialogInterface.dismiss());
            tvBuyVip.setOnClickListener(view -> {
                openActivity(VipActivity.class);
                dialogInterface.dismiss();
            });

        });
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the profile or purchase screens refreshes the
        // header. A missing token sends the user to login and finishes the host.
        if (EmptyUtils.isEmpty(UserPrefs.getToken())) {
            //token 不存在
            //弹出登录等框 跳转到登录页面
            showLoginTip();
            openActivity(LoginActivity.class);
            //将之前所有的Activity都关闭了
            finishActivity();
        } else {
            //显示个人信息
            presenter.getUserInfo(UserPrefs.getToken());
        }
    }


    @Override
    public void onAccountCancelled() {
        // Same teardown as the logout dialog: stored preferences are cleared, all tracked
        // activities are finished, login is opened, and the host is finished.
        SharedPrefs.clearAll();
        //关闭主页
        AppManager.getInstance().finishAllActivities();
        openActivity(LoginActivity.class);
        finishActivity();
    }

    @Override
    public MyCenterPresenter createPresenter() {
        return new MyCenterPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_center;
    }

    @Override
    public int getMenuRes() {
        return 0;
    }

    @Override
    public boolean isUserVisible() {
        LogUtil.logError("fragment可见");
        return super.isUserVisible();
    }

    //------------------------检查更新 start-----
    private void checkVersion() {
        // The local version name is compared with the server value as plain strings. Any
        // difference, including "1.2" against "1.2.0", triggers the update prompt rather than the
        // up-to-date toast.
        String string = getVersionName(getActivity());

        String url = ApiClient.getInstance().getApiHost() + "/api/we_chat/version";
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //更新数据
                String json = response.body().string();
                UpDateAppBean upDateAppBean = JsonUtils.fromJson(json, UpDateAppBean.class);
                if (upDateAppBean == null || upDateAppBean.getData() == null) {
                    return;
                }
                if (!upDateAppBean.getData().getValue().equals(string)) {
                    Log.e("TAG", upDateAppBean.getData().getLabel());
                    // The callback runs off the UI thread, so both outcomes are posted to the main
                    // looper.
                    new Handler(Looper.getMainLooper())
                            .post(() -> promptUpdate(MyCenterFragment.this, upDateAppBean.getData().getLabel()));
                } else {
                    // 切换为主线程
                    new Handler(Looper.getMainLooper())
                            .post(() -> ToastUtils.showShort("已是最新版本！！"));

                }

            }
        });
    }

    // 弹出版本更新提示框
    public static void promptUpdate(MyCenterFragment activity, String info) {
        //调用Fragment的自定义方法
        activity.showUpdateDialog(info);
    }

    /**
     * The string passed in is used as the new-version URL; the dialog layout and save path are
     * fixed, silent mode is on, and forceUpdate is set to 1.
     */
    private void showUpdateDialog(String url) {
        AppUpdate update = new AppUpdate.Builder().newVersionUrl(url)
                .updateResourceId(R.layout.dialog_update)
                .savePath("/com.example.locationphone/version")
                .updateInfo("")
                .isSilentMode(true)
                .forceUpdate(1)
                .md5("")
                .build();
        new com.open.hule.library.utils.UpdateManager()
                .startUpdate(getActivity(), update);

    }
    //------------------------检查更新 end----

}
