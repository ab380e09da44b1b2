/*
 * Tests LoginActivity's sign-in paths against StandInServer: the privacy dialog and the services
 * it starts, SMS-code validation and login with its countdown, WeChat sign-in through
 * BindPhoneActivity, and one-key login. Sign-in results from the WeChat and carrier SDKs are
 * scripted through setTestSignIn and setTestToken, and refuseSignIns clears them after each test.
 * awaitStarted waits for the activity's next start and checks its class; the tests then check
 * UserPrefs and the SDKs' static fields.
 */
package com.example.locationphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.Map;

import app.api.ApiService;
import app.http.ApiClient;
import app.prefs.UserPrefs;
import cn.jpush.android.api.JPushInterface;
import com.example.locationphone.ui.home.MainActivity;
import com.example.locationphone.ui.login.activity.LoginActivity;
import com.example.locationphone.ui.mycenter.activity.BindPhoneActivity;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import standin.server.StandInServer;

/** Privacy consent, SMS-code, WeChat and one-key login on LoginActivity. */
public class LoginTest extends AppTestCase {

    @After
    public void refuseSignIns() {
        // Null scripts a failing sign-in, so no later test inherits a successful one.
        UMShareAPI.setTestSignIn(null);
        PhoneNumberAuthHelper.setTestToken(null);
    }

    /** The showing privacy dialog (the requests' loading dialogs aside), or null. */
    private static Dialog privacyDialog() {
        // getShownDialogs also returns dismissed dialogs, hence the isShowing check. tv_ok tells
        // the privacy dialog apart from loading dialogs.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_ok) != null) return d;
        }
        return null;
    }

    private static Intent awaitStarted(LoginActivity login, Class<?> type) {
        // A one-slot array, because the lambda cannot assign a local variable; it keeps the intent
        // that ended the wait.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted(login)) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void privacyDialogAgreeStartsServicesDeclineCloses() {
        // The SDK fields are reset so the assertions below can only pass if agreeing sets them.
        JPushInterface.initialized = false;
        UMConfigure.appKey = CrashReport.appId = null;
        launch(LoginActivity.class);
        await(() -> privacyDialog() != null);
        privacyDialog().findViewById(R.id.tv_ok).performClick();
        assertNull(privacyDialog());
        assertTrue(UserPrefs.isPrivacy());
        assertTrue(JPushInterface.initialized);
        // The values the app configures for each service once consent is given.
        assertEquals("YOUR_UMENG_APP_KEY", UMConfigure.appKey);
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.appId);

        // Clearing consent makes the next LoginActivity show the dialog again.
        UserPrefs.setPrivacy(false);
        LoginActivity login = launch(LoginActivity.class);
        await(() -> privacyDialog() != null);
        privacyDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(login.isFinishing());
        // Declining finishes the screen and leaves consent unset.
        assertFalse(UserPrefs.isPrivacy());

        // With the server's switch off, no dialog shows even though consent is still false.
        StandInServer.setPrivacySwitch(false);
        launch(LoginActivity.class);
        settle(300);
        assertNull(privacyDialog());
    }

    @Test
    public void smsLoginRefusesMissingInputWithoutRequests() {
        LoginActivity login = launch(LoginActivity.class);
        login.tvSendVertifyCode.performClick();
        assertEquals("电话号码不能为空", lastToast());
        login.etPhone.setText("12345678901");
        login.tvSendVertifyCode.performClick();
        assertEquals("手机号不正确", lastToast());
        // A refused send does not start the countdown.
        assertTrue(login.tvSendVertifyCode.isEnabled());

        login.etPhone.setText("");
        login.tvSumbit.performClick();
        assertEquals("电话号码不能为空", lastToast());
        login.etPhone.setText("13800000002");
        login.tvSumbit.performClick();
        assertEquals("验证码不能为空", lastToast());
        login.etVertifyCode.setText("123456");
        login.tvSumbit.performClick();
        assertEquals("请查看隐私条款和服务协议", lastToast());
        // Gives any request time to reach the server. No code for the number, no started activity
        // and an empty token then show none was made.
        settle(300);
        assertNull(StandInServer.lastSmsCode("12345678901"));
        assertNull(nextStarted(login));
        assertEquals("", UserPrefs.getToken());
    }

    /** Sends a code with the countdown, refuses a wrong one, logs in; the MainActivity intent. */
    private static Intent smsLogin(String phone) {
        // Sends a code and checks the countdown, refuses a wrong code, then logs in with the right
        // one and returns the MainActivity intent.
        LoginActivity login = launch(LoginActivity.class);
        login.etPhone.setText(phone);
        login.tvSendVertifyCode.performClick();
        await(() -> "发送验证码成功".equals(lastToast()));
        assertFalse(login.tvSendVertifyCode.isEnabled());
        // During the countdown the button text ends with the seconds unit.
        assertTrue(login.tvSendVertifyCode.getText().toString().endsWith("秒"));
        // 61 seconds of looper time run the countdown out, restoring the button's text and state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", login.tvSendVertifyCode.getText().toString());
        assertTrue(login.tvSendVertifyCode.isEnabled());

        // Checked so that submit is not refused for the agreement.
        login.cbLoginAgree.setChecked(true);
        login.etVertifyCode.setText("1234567");
        login.tvSumbit.performClick();
        await(() -> "验证码错误".equals(lastToast()));
        assertNull(nextStarted(login));
        login.etVertifyCode.setText(StandInServer.lastSmsCode(phone));
        login.tvSumbit.performClick();
        return awaitStarted(login, MainActivity.class);
    }

    @Test
    public void smsLoginStoresUserAndOpensMainWithVipOfferWhenServerSaysSo() {
        StandInServer.setPromotion(false);
        // With the promotion off, no vipActivity extra is added at all.
        assertFalse(smsLogin("17000000003").hasExtra("vipActivity")); // a 170 number is a mobile number too
        StandInServer.setPromotion(true);
        Intent main = smsLogin("13800000003");
        assertTrue(main.getBooleanExtra("vipActivity", false));
        assertEquals("13800000003", UserPrefs.getPhone());
        // The user the server created for the new number, as stored by the login.
        assertEquals("用户0003", UserPrefs.getName());
        // The JPush alias is set to the phone.
        assertEquals("13800000003", JPushInterface.alias);
        assertFalse(UserPrefs.getToken().isEmpty());
    }

    @Test
    public void wechatConfigAndSignInFollowBindPhone() {
        // Cleared so the values seen afterwards come from LoginActivity's own config load.
        MyApplication.wechatAppId = PlatformConfig.weixinAppId = null;
        LoginActivity login = launch(LoginActivity.class);
        await(() -> PlatformConfig.weixinAppId != null);
        assertEquals("YOUR_WECHAT_APP_ID", MyApplication.wechatAppId);
        assertEquals("YOUR_WECHAT_APP_SECRET", PlatformConfig.weixinAppSecret);

        login.tvMyCenterLogin.performClick();
        // No scripted sign-in is set yet, so the WeChat sign-in fails with this toast.
        assertEquals("失败", lastToast());
        UMShareAPI.setTestSignIn(Map.of("uid", "wx-open-1", "name", "微信甲", "gender", "男", "iconurl", ""));
        login.tvMyCenterLogin.performClick();
        String token = awaitStarted(login, BindPhoneActivity.class).getStringExtra("token");
        // An account without a phone gets no stored session; the token only goes to
        // BindPhoneActivity.
        assertEquals("", UserPrefs.getToken());

        ApiService api = ApiClient.create(ApiService.class);
        api.sendCode("13800000004").blockingFirst();
        // Binding through the API makes the same WeChat account complete; signing in again then
        // opens MainActivity.
        api.bindPhone(token, StandInServer.lastSmsCode("13800000004"), "13800000004").blockingFirst();
        login.tvMyCenterLogin.performClick();
        awaitStarted(login, MainActivity.class);
        assertEquals("13800000004", UserPrefs.getPhone());
        assertEquals("微信甲", UserPrefs.getName());
        assertFalse(UserPrefs.getToken().isEmpty());
    }

    @Test
    public void oneKeyLoginNeedsMobileDataAndARegisteredToken() {
        LoginActivity login = launch(LoginActivity.class);
        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the original active network can be restored below.
        NetworkInfo mobile = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        login.tvMyTelLogin.performClick();
        // On Wi-Fi, one-key login is refused before anything is asked of the carrier.
        assertEquals("移动数据没有开启！", lastToast());

        shadowOf(cm).setActiveNetworkInfo(mobile);
        login.tvMyTelLogin.performClick();
        settle(300);
        // With mobile data but no carrier token, nothing is started.
        assertNull(nextStarted(login));

        PhoneNumberAuthHelper.setTestToken("carrier-1");
        // The server maps this carrier token to the phone, so the login succeeds for 13800000005.
        StandInServer.registerOneKeyToken("carrier-1", "13800000005");
        login.tvMyTelLogin.performClick();
        awaitStarted(login, MainActivity.class);
        assertEquals("13800000005", UserPrefs.getPhone());
    }
}
