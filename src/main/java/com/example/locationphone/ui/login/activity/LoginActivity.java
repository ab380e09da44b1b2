/*
 * Runs the login screen and starts a session by one of three routes: phone number with an SMS
 * code, WEIXIN authorization through UMShareAPI, or one-key login through PhoneNumberAuthHelper.
 * Each route hands its credentials to the presenter, which calls back into the LoginView methods
 * here. Code and one-key results, and WEIXIN results with bindPhone "0", lead to
 * presenter.getUserInfo with the returned token. onUserInfoResult then stores the profile in
 * UserPrefs, closes every activity and opens MainActivity. initView wires the clicks, asks for the
 * privacy status while it is not yet accepted, and loads the WEIXIN app config. The click handler,
 * the auth callbacks and onDestroy share the progress dialog, the countdown timer and the auth
 * helper.
 */
package com.example.locationphone.ui.login.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.example.locationphone.MyApplication;
import com.example.locationphone.R;
import com.example.locationphone.bean.LoginBean;
import com.example.locationphone.bean.LoginWechatBean;
import com.example.locationphone.bean.UserInfoBean;
import com.example.locationphone.bean.WeixinConfig;
import com.example.locationphone.bean.YiJianBean;
import com.example.locationphone.mvp.BaseBean;
import com.example.locationphone.mvp.MvpActivity;
import com.example.locationphone.ui.home.MainActivity;
import com.example.locationphone.ui.mycenter.activity.BindPhoneActivity;
import com.example.locationphone.ui.mycenter.activity.PrivateAgreementActivity;
import com.example.locationphone.ui.mycenter.activity.ServiceAgreementActivity;
import com.example.locationphone.ui.search.NewSearchActivity;
import com.hjq.bar.TitleBar;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import com.locator.app.helper.AppManager;
import app.http.ApiClient;
import app.prefs.UserPrefs;
import com.common.app.module.login.view.LoginView;
import com.common.app.module.login.presenter.LoginPresenter;
import app.api.ApiService;
import app.http.BaseBeanObserver;
import app.ui.util.ToastUtils;
import app.ui.util.VerifyCodeTimer;
import app.ui.util.EmptyUtils;
import app.ui.util.LogUtil;
import app.ui.util.NetworkUtils;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends MvpActivity<LoginView, LoginPresenter> implements LoginView, View.OnClickListener {


    @BindView(R.id.tb_login)
    public TitleBar tbLogin;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_vertify_code)
    public EditText etVertifyCode;
    @BindView(R.id.tv_send_vertify_code)
    public TextView tvSendVertifyCode;
    @BindView(R.id.tv_sumbit)
    public TextView tvSumbit;
    @BindView(R.id.cb_login_agree)
    public CheckBox cbLoginAgree;

    @BindView(R.id.tv_my_center_service_agreement)
    public TextView tvMyCenterServiceAgreement;
    @BindView(R.id.tv_my_center_private_agreement)
    public TextView tvMyCenterPrivateAgreement;

    @BindView(R.id.tv_my_center_login)
    public TextView tvMyCenterLogin;

    @BindView(R.id.tv_my_tel_login)
    public TextView tvMyTelLogin;

    /**
     * Created in initView and shown or closed by both UMAuthListener objects, so those callbacks
     * depend on initView having run.
     */
    public ProgressDialog mProgressDialog;
    public boolean mLoggingIn;

    /**
     * 检查登录所需要输入的信息
     */
    private boolean checkLoginInput(){
        // The checks run in the order phone, code, agreement box, so only the first failure is
        // toasted. The phone format is not checked here, unlike the send-code path in onClick.
        String account = etPhone.getText().toString();
        String validateCode = etVertifyCode.getText().toString();
        if(EmptyUtils.isEmpty(account)) {
            ToastUtils.showShort("电话号码不能为空");
            return false;
        }
        if(EmptyUtils.isEmpty(validateCode)) {
            ToastUtils.showShort("验证码不能为空");
            return false;
        }
        if(!cbLoginAgree.isChecked()) {
            ToastUtils.showShort("请查看隐私条款和服务协议");
            return false;
        }

        return true;
    }

    /**
     * Fetches the platform profile. onComplete wraps the returned map in a JSONObject and reads
     * uid, name, gender and iconurl. A missing key makes getString throw JSONException, which is
     * only printed, so the login stops without any message to the user.
     */
    private void loginWithPlatform(SHARE_MEDIA platform) {
        UMShareAPI.get(this).getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                SocializeUtils.safeShowDialog(mProgressDialog);
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                SocializeUtils.safeCloseDialog(mProgressDialog);
                JSONObject jsonObject = new JSONObject(data);
                LogUtil.logError("获取微信的信息");

                try {
                    String openid = jsonObject.getString("uid");
                    String nickname = jsonObject.getString("name");
                    String sex = jsonObject.getString("gender");
                    String headimgurl = jsonObject.getString("iconurl");
                    // This compares the outer method parameter, not the callback's media argument,
                    // and only WEIXIN reaches presenter.wechatLogin. Any other platform closes the
                    // dialog and sends nothing.
                    if(platform==SHARE_MEDIA.WEIXIN){
                        presenter.wechatLogin(openid, nickname, headimgurl, sex, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                SocializeUtils.safeCloseDialog(mProgressDialog);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                SocializeUtils.safeCloseDialog(mProgressDialog);
            }
        });
    }


    private void loadWeixinConfig(){
        // Requests appid and appserver on an io thread and passes them to
        // MyApplication.setWechatConfig on the main thread. onFailure is empty, so a failed
        // request has no effect here.
        ApiClient.create(ApiService.class).getWeixinConfig()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseBeanObserver<WeixinConfig>(this,false) {
            @Override
            public void onSuccess(BaseBean<WeixinConfig> result) {
                WeixinConfig weixinConfig = result.getData();
                //设置微信
                MyApplication.setWechatConfig(weixinConfig.appid,weixinConfig.appserver);
            }

            @Override
            public void onFailure(BaseBean<WeixinConfig> result) {
            }
        });
    }


    private void bindClickListeners() {
        // All six views go to onClick, which tells them apart by view id.
        tvMyCenterPrivateAgreement.setOnClickListener(this);
        tvMyCenterServiceAgreement.setOnClickListener(this);
        tvSumbit.setOnClickListener(this);
        tvSendVertifyCode.setOnClickListener(this);
        tvMyCenterLogin.setOnClickListener(this);
        tvMyTelLogin.setOnClickListener(this);

    }
    /**
     * Both auth fields stay null until the one-key button is tapped, which is why onDestroy checks
     * the helper for null.
     */
    public TokenResultListener mTokenResultListener;
    public PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    public VerifyCodeTimer countDownTimer;

    /**
     * Builds the token listener, gets the helper and runs checkEnvAvailable(2). Every later reply
     * comes back through onTokenSuccess and is told apart by code. A 600024 reply styles the auth
     * page and calls getLoginToken. A 600000 reply carries the token, closes the auth page and
     * passes the token to presenter.oneKeyLogin.
     */
    private void startOneKeyLogin() {
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String msg) {
                Log.e("yijianlogin","onTokenSuccess");
                Gson gson = new Gson();
                // Codes are compared with the literal on the left, so a null code matches neither
                // branch and the reply is ignored.
                YiJianBean yiJianBean = gson.fromJson(msg, YiJianBean.class);
                if ("600000".equals(yiJianBean.getCode())){
                    mPhoneNumberAuthHelper.hideLoginLoading();
                    mPhoneNumberAuthHelper.quitLoginPage();
                    presenter.oneKeyLogin(yiJianBean.getToken());
                }else if ("600024".equals(yiJianBean.getCode())){

                    mPhoneNumberAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                            .setLogBtnText("⼀键登录")
                            .setLogBtnTextColor(Color.WHITE)
                            .setLogoHidden(false)
                            .setNavColor(Color.TRANSPARENT)
                            .setStatusBarHidden(true)
                            .setPageBackgroundDrawable(getResources().getDrawable(R.drawable.bg))//背景图片
                            .setNavText("免密登录")
                            .setNavTextColor(Color.BLACK)
                            .setLogoImgDrawable(getResources().getDrawable(R.drawable.logo))
                            .setLogoHeight(80)
                            .setLogoWidth(80)
                            .setNumberColor(Color.WHITE)
                            .setStatusBarColor(Color.TRANSPARENT)
                            .setNumberSize(28)
                            .create());

                    // The reply to this request arrives at onTokenSuccess again and is expected to
                    // take the 600000 branch.
                    mPhoneNumberAuthHelper.getLoginToken(LoginActivity.this, 5000);
                }
            }

            @Override
            public void onTokenFailed(String code) {
                // Failure is only logged, so the user sees no message.
                Log.e("yijianlogin", "onTokenFailed:" + code);
            }
        };
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener);
        // 初始化组件
        mPhoneNumberAuthHelper
                // 填写您的密钥信息
                .setAuthSDKInfo("YOUR_AUTH_SDK_INFO");

        // 检查当前线路环境是否支持认证（2 为登录服务类型）
        mPhoneNumberAuthHelper.checkEnvAvailable(2);

    }

    /**
     * 保存用户信息到本地
     * @param userInfo
     */
    private void saveUserInfo(UserInfoBean userInfo, String token) {
        // The token is overwritten only when the new one is non-empty, so the stored token
        // survives an empty argument. Every profile field falls back to "", which clears values
        // left by an earlier account instead of keeping them.
        if (EmptyUtils.isNotEmpty(token)) UserPrefs.setToken(token);
        UserPrefs.setName(EmptyUtils.isNotEmpty(userInfo.getNickname()) ? userInfo.getNickname() : "");
        UserPrefs.setAvatar(EmptyUtils.isNotEmpty(userInfo.getAvatar()) ? userInfo.getAvatar() : "");
        UserPrefs.setPhone(EmptyUtils.isNotEmpty(userInfo.getPhone()) ? userInfo.getPhone() : "");
        UserPrefs.setVipTime(EmptyUtils.isNotEmpty(userInfo.getTime()) ? userInfo.getTime() : "");
        UserPrefs.setVipSmall(EmptyUtils.isNotEmpty(userInfo.getSmallVip()) ? userInfo.getSmallVip() : "");
        UserPrefs.setVipBig(EmptyUtils.isNotEmpty(userInfo.getBigVip()) ? userInfo.getBigVip() : "");

    }

    @Override
    public LoginPresenter createPresenter() {
        // The activity is passed both as context and as the view that receives results.
        return new LoginPresenter(this,this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        mProgressDialog = new ProgressDialog(this);
        tvMyCenterPrivateAgreement.setText("<<隐私条款>>");
        tvMyCenterServiceAgreement.setText("<<服务协议>>");
        bindClickListeners();
        // The reply to this request arrives at showPrivacyDialog. Once acceptance is stored, the
        // request is skipped on later launches.
        if (!UserPrefs.isPrivacy()){
            presenter.getPrivacyStatus();
        }
        loadWeixinConfig();



    }

    @Override
    public void onReady() {

    }

    @Override
    public int getTitleBarId() {
        return R.id.tb_login;
    }

    @Override
    public void onOneKeyLoginResult(LoginBean loginBean) {
        // One-key results reuse the code-login handling, including the user-info fetch.
        onLoginResult(loginBean);
    }

    @Override
    public void showCodeMessage(BaseBean baseBean) {
        if (EmptyUtils.isNotEmpty(baseBean))
        ToastUtils.showShort(baseBean.getMsg());
    }

    @Override
    public void showErrorMessage(BaseBean baseBean) {
        if (EmptyUtils.isNotEmpty(baseBean))
        ToastUtils.showShort(baseBean.getMsg());
    }

    @Override
    public void showPrivacyDialog(String status) {
        // runOnUiThread moves the dialog work to the main thread, and the isDestroyed check skips
        // it once the activity is gone. The dialog appears only for a null status or "1".
        if (!isDestroyed()){
            runOnUiThread(() -> {
                if (status==null || "1".equals(status)){
                    AlertDialog dialog = new AlertDialog.Builder(this)
                            .setView(R.layout.dialog_privacy)
                            .create();
                    // The buttons are wired in the show listener, where the dialog's content view
                    // exists and findViewById can find them.
                    dialog.setOnShowListener(dialogInterface -> {
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // Closing with the icon records nothing, so the dialog will appear again
                        // on the next launch.
                        dialog.findViewById(R.id.iv_close).setOnClickListener(view -> dialog.dismiss());
                        dialog.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
                            dialog.dismiss();
                            // Cancelling closes both the dialog and the login screen.
                            finish();
                        });
                        dialog.findViewById(R.id.tv_ok).setOnClickListener(view -> {
                            // Acceptance is saved first, so initView skips the status request next
                            // time. Then the third-party SDKs are initialized.
                            UserPrefs.setPrivacy(true);
                            //初始化SDK
                            MyApplication.getInstance().initThirdParty();
                            dialog.dismiss();
                        });
                        dialog.findViewById(R.id.tv_protocol).setOnClickListener(view -> openActivity(ServiceAgreementActivity.class));
                        dialog.findViewById(R.id.tv_privacy).setOnClickListener(view ->openActivity( PrivateAgreementActivity.class));
                    });
                    dialog.show();
                }


            });

        }

    }

    @Override
    public void onEmptyResult(BaseBean baseBean) {

    }

    @Override
    public void showBaseMessage(BaseBean baseBean) {
        if (EmptyUtils.isNotEmpty(baseBean))
        ToastUtils.showShort(baseBean.getMsg());
    }

    @Override
    public void showLoginMessage(BaseBean baseBean) {
        if (EmptyUtils.isNotEmpty(baseBean))
        ToastUtils.showShort(baseBean.getMsg());
    }

    @Override
    public void onCodeSent() {
        ToastUtils.showShort("发送验证码成功");
    }

    @Override
    public void onLoginResult(LoginBean loginBean) {
        ToastUtils.showShort("登录成功");
        // The token is stored before the user-info request. getUserInfo runs only for a non-empty
        // token, so an empty token leaves the user on this screen after the success toast.
        UserPrefs.setToken(EmptyUtils.isNotEmpty(loginBean.getToken()) ? loginBean.getToken() : "");

        if (EmptyUtils.isNotEmpty(loginBean) && EmptyUtils.isNotEmpty(loginBean.getToken())){
            presenter.getUserInfo(loginBean.getToken());
        }

    }

    /**
     * 第三方登录回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the result on lets the doOauthVerify flow started in onClick deliver its
        // callbacks to wechatAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_my_center_private_agreement:
                openActivity(PrivateAgreementActivity.class);
                break;

            case R.id.tv_my_center_service_agreement:
                openActivity(ServiceAgreementActivity.class);
                break;

            case R.id.tv_send_vertify_code:
                // An empty number and an invalid number stop the tap with a centred toast. A valid
                // number starts a new VerifyCodeTimer on the send button with 1000 * 60 and 1000,
                // then requests the code.
                String phone = etPhone.getText().toString();
                if(EmptyUtils.isEmpty(phone)) {
                    ToastUtils.showCenter("电话号码不能为空");
                    return;
                }else if(!isPhoneValid(phone)){
                    ToastUtils.showCenter("手机号不正确");
                    return;
                }else {
                    //开启验证码倒计时
                    countDownTimer = new VerifyCodeTimer(tvSendVertifyCode,
                            this.getResources().getColor(R.color.blue_4794ff), 1000 * 60, 1000);
                    countDownTimer.start();
                }
                // The code request happens only after both checks pass, because both failure
                // branches return early.
                presenter.sendVerifyCode(etPhone.getText().toString());
                break;

            case R.id.tv_sumbit:

                if (checkLoginInput()){
                    presenter.login(etPhone.getText().toString(), etVertifyCode.getText().toString());
                }

                break;
            case R.id.tv_my_center_login:
                Log.e("TAG",  "" + UMShareAPI.get(LoginActivity.this).isInstall(LoginActivity.this, SHARE_MEDIA.WEIXIN));
                // If WEIXIN is not yet authorized, doOauthVerify runs first and
                // wechatAuthListener.onComplete then calls loginWithPlatform. Otherwise the
                // profile is fetched directly.
                boolean authorize = UMShareAPI.get(LoginActivity.this).isAuthorize(LoginActivity.this, SHARE_MEDIA.WEIXIN);
                LogUtil.logError("登录"+ authorize);

                if (!authorize) {
                    UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.WEIXIN, wechatAuthListener);
                } else {
                    loginWithPlatform(SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.tv_my_tel_login:
                // One-key login starts only when NetworkUtils reports a mobile network; otherwise
                // the user gets a toast.
                if (NetworkUtils.isMobileNetwork(this)){
                    startOneKeyLogin();
                }else {
                    ToastUtils.showShort("移动数据没有开启！");
                }
                break;
            default:break;
        }
    }
    /**
     * Handles the authorization step. It shows the progress dialog on start and closes it for
     * every outcome; on success it moves on to loginWithPlatform with the same platform.
     */
    public UMAuthListener wechatAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(mProgressDialog);
            LogUtil.logError("授权开始");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LogUtil.logError("授权完成");
            SocializeUtils.safeCloseDialog(mProgressDialog);
            ToastUtils.showShort("成功了");
            loginWithPlatform(platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            SocializeUtils.safeCloseDialog(mProgressDialog);
            LogUtil.logError("授权失败" + t);
            ToastUtils.showShort("失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            SocializeUtils.safeCloseDialog(mProgressDialog);
            LogUtil.logError("授权开始取消");
            ToastUtils.showShort("取消");

        }
    };
    public boolean isPhoneValid(String phone) {
        // Uses the rule in NewSearchActivity.isValidPhone, so both screens accept the same
        // numbers.
        return NewSearchActivity.isValidPhone(phone);
    }


    @Override
    public void onDestroy() {
        // The timer was given tvSendVertifyCode, so it is cancelled before the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The auth helper is a singleton: it must not keep this screen through its listener.
        if (mPhoneNumberAuthHelper != null) {
            mPhoneNumberAuthHelper.setAuthListener(null);
        }
        super.onDestroy();

    }

    @Override
    public void onWechatLoginResult(LoginWechatBean data) {
        // A bindPhone of "0" fetches user info with the token. A bindPhone of "1" opens
        // BindPhoneActivity with the token in the "token" extra. Any other or empty value does
        // nothing more, and the success toast below shows in every case.
        if (EmptyUtils.isNotEmpty(data) && EmptyUtils.isNotEmpty(data.getBindPhone())){
            switch (data.getBindPhone()){
                case "0":
                    presenter.getUserInfo(data.getToken());
                    break;
                case "1":
                    Intent intent = new Intent(this,BindPhoneActivity.class);
                    intent.putExtra("token",data.getToken());
                    startActivity(intent);
                    break;
                default:
                    break;
            }


        }
        ToastUtils.showShort("微信登录成功");

    }

    @Override
    public void onUserInfoResult(UserInfoBean userInfoBean, String token) {
        // A null or empty profile leaves the screen as it is. Otherwise a push alias is set from
        // the phone, the profile is saved, all activities are finished and MainActivity is
        // started.
        if (EmptyUtils.isNotEmpty(userInfoBean)){
            JPushInterface.setAlias(getApplicationContext(),new Random().nextInt(),userInfoBean.getPhone());
            saveUserInfo(userInfoBean,token);
            AppManager.getInstance().finishAllActivities();
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);

            // The offer is considered only once, because the joined flag is set as soon as the
            // three checks pass. For example, with createtime 1,000,000, 1,000,000 + 86400 =
            // 1,086,400. At now = 1,050,000 the "vipActivity" extra is added. At now = 1,100,000
            // it is not, yet the flag is still set. Both sides are in seconds because now divides
            // milliseconds by 1000.
            if (userInfoBean.getVipActivity()==1 && !UserPrefs.isJoinedVipActivity() && !"0".equals(userInfoBean.getBigVip())){
                UserPrefs.markJoinedVipActivity();
                long now = System.currentTimeMillis() / 1000;
                if (userInfoBean.getCreatetime()+86400>now){
                    intent.putExtra("vipActivity",true);
                }
            }

            startActivity(intent);
            finish();
        }
    }
}
