/*
 * Gets a token from wechatLogin for an account with no phone, then opens BindPhoneActivity with it
 * as the "token" extra. The test walks the form in order: an empty phone and an empty code are
 * refused by toast, and sending a code disables the button. A wrong code is refused with no
 * navigation. The right code finishes the activity into MainActivity, and the token, the bound
 * phone and the WeChat name end up in UserPrefs.
 */
package com.example.locationphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.api.ApiService;
import app.http.ApiClient;
import app.prefs.UserPrefs;
import com.example.locationphone.ui.home.MainActivity;
import com.example.locationphone.ui.mycenter.activity.BindPhoneActivity;
import standin.server.StandInServer;

/** A WeChat account without a phone binds one on BindPhoneActivity and enters the app. */
public class BindPhoneTest extends AppTestCase {

    @Test
    public void bindPhoneSendsCodeBindsLoadsUserAndOpensMain() {
        // The name given here is the one asserted in UserPrefs at the end, after the bind loads
        // the user.
        String token = ApiClient.create(ApiService.class).wechatLogin("wx-open-2", "微信乙", "", "女", null)
                .blockingFirst().getData().getToken();
        BindPhoneActivity bind = launch(BindPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class).putExtra("token", token));
        // No phone entered yet, so the send button only toasts.
        bind.tvSendVertifyCode.performClick();
        assertEquals("电话号码不能为空", lastToast());
        bind.etPhone.setText("13800000006");
        // The phone is now set, but the code field is still empty.
        bind.tvSumbit.performClick();
        assertEquals("验证码不能为空", lastToast());

        bind.tvSendVertifyCode.performClick();
        await(() -> "发送验证码成功".equals(lastToast()));
        // A successful send disables the button while its countdown runs.
        assertFalse(bind.tvSendVertifyCode.isEnabled());
        // A code the server did not send, so the bind request is refused.
        bind.etVertifyCode.setText("1234567");
        bind.tvSumbit.performClick();
        await(() -> "验证码错误".equals(lastToast()));
        // Null proves a failed bind starts no activity.
        assertNull(nextStarted(bind));

        bind.etVertifyCode.setText(StandInServer.lastSmsCode("13800000006"));
        bind.tvSumbit.performClick();
        // The bind, the user load and the finish happen after the request returns, so the test
        // waits on isFinishing.
        await(() -> bind.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(bind).getComponent().getClassName());
        assertEquals(token, UserPrefs.getToken());
        assertEquals("13800000006", UserPrefs.getPhone());
        assertEquals("微信乙", UserPrefs.getName());
    }
}
