/*
 * Exercises the profile screens against StandInServer in native graphics mode, which the avatar
 * test needs to write and read real PNG pixels. The avatar test runs the permission dialog twice,
 * refused and then granted. It then feeds a picked file back as an activity result and checks the
 * upload by downloading the picture from the URL the server now stores. The other tests click
 * profile rows, the nickname form and the feedback form, then read the started intent, the last
 * toast and whether the screen finishes.
 */
package com.example.locationphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.api.ApiService;
import app.http.ApiClient;
import app.prefs.UserPrefs;
import com.example.locationphone.ui.login.activity.LoginActivity;
import com.example.locationphone.ui.mycenter.activity.BindPhoneActivity;
import com.example.locationphone.ui.mycenter.activity.ChangeNickNameActivity;
import com.example.locationphone.ui.mycenter.activity.ContactActivity;
import com.example.locationphone.ui.mycenter.activity.PersonInfoActivity;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.server.StandInServer;

/** Person info, change nickname and feedback. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends AppTestCase {

    static String started(Activity a) {
        Intent next = nextStarted(a);
        // Returns null when nothing was started, so a test can assert that a click opened nothing.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void avatarChangeAsksPermissionsThenUploadsPickedPicture() throws Exception {
        String token = signIn("13800000023");
        ActivityController<PersonInfoActivity> c = Robolectric.buildActivity(PersonInfoActivity.class).setup();
        PersonInfoActivity a = c.get();
        // Waits for the user info request before reading the rows.
        await(() -> a.userInfo != null);
        assertEquals("用户0023", a.tvNickName.getText().toString());
        assertEquals("13800000023", a.tvPhone.getText().toString());

        a.llAvaral.performClick();
        // Choosing an image closes the chooser dialog and asks for four permissions at once.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choice_image).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(4, shadowOf(a).getLastRequestedPermission().requestedPermissions.length);
        // The queue is cleared first; resuming without granting plays a refused system dialog, and
        // no picker may be started after it.
        shadowOf(a).clearNextStartedActivities();
        c.pause().resume(); // the system permission dialog, refused
        assertNull(nextStarted(a));
        a.llAvaral.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choice_image).performClick();
        // With all four granted, the resume leads to the picker, a GET_CONTENT intent.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        shadowOf(a).clearNextStartedActivities();
        c.pause().resume();
        Intent pick = nextStarted(a);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // A 40 by 20 PNG written to the cache directory is handed back as the picker's result.
        File photo = new File(a.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The toast marks the upload as done; the avatar URL is then fetched with a plain OkHttp
        // client and decoded, and a 20 by 20 result shows the 40 by 20 picture was cut to a square
        // on its shorter side.
        await(() -> "修改头像成功".equals(lastToast()));
        String avatar = ApiClient.create(ApiService.class).getUserInfo(token).blockingFirst().getData().getAvatar();
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(avatar).build()).execute().body().bytes();
        Bitmap uploaded = BitmapFactory.decodeByteArray(served, 0, served.length);
        assertEquals(20, uploaded.getWidth()); // cropped 1:1 as the picker was asked
        assertEquals(20, uploaded.getHeight());
    }

    @Test
    public void profileRowsOpenNicknameBindPhoneWhenNoneAndCheckUpdates() {
        signIn("13800000023");
        PersonInfoActivity a = launch(PersonInfoActivity.class);
        await(() -> a.userInfo != null);
        a.llNickName.performClick();
        assertEquals(ChangeNickNameActivity.class.getName(), started(a));
        // This account has a phone, so the phone row starts nothing.
        a.llPhone.performClick();
        assertNull(started(a));
        a.llUpdate.performClick();
        // Asked while the server offers no newer version, the update check only toasts.
        await(() -> "已是最新版本！！".equals(lastToast()));
        // An error answer without data offers nothing and crashes no thread.
        StandInServer.publish("/api/we_chat/version", "{\"code\":500,\"msg\":\"服务异常\"}".getBytes());
        a.llUpdate.performClick();
        // settle gives the failing request time to complete before the route's body is published
        // again with null.
        settle(500);
        StandInServer.publish("/api/we_chat/version", null);
        // Once the server offers a newer version with a download URL, a dialog with a visible
        // update button must show.
        StandInServer.setVersion("1.0.1", StandInServer.baseUrl() + "/app-1.0.1.apk");
        a.llUpdate.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.update_confirm).isShown());

        // A WeChat login gives an account with no phone; with its token stored, the phone row
        // starts BindPhoneActivity.
        UserPrefs.setToken(ApiClient.create(ApiService.class).wechatLogin("wx-23", "微信用户", "", "1", "")
                .blockingFirst().getData().getToken());
        PersonInfoActivity w = launch(PersonInfoActivity.class);
        await(() -> w.userInfo != null);
        w.llPhone.performClick();
        assertEquals(BindPhoneActivity.class.getName(), started(w));
    }

    @Test
    public void changeNicknameRefusesEmptyNeedsTokenAndClosesOnSuccess() {
        // Runs before any sign-in: an empty name is refused with a toast even without a session,
        // so that check comes before the token check, and a filled name without a session starts
        // LoginActivity and finishes the form.
        ChangeNickNameActivity a = launch(ChangeNickNameActivity.class);
        a.tvSumbit.performClick();
        assertEquals("昵称不能为空", lastToast());
        a.etNickname.setText("小明");
        a.tvSumbit.performClick();
        assertEquals(LoginActivity.class.getName(), started(a));
        assertTrue(a.isFinishing());

        // After sign-in a submit closes the form on success, and the server's user info returns
        // the new nickname.
        String token = signIn("13800000024");
        ChangeNickNameActivity b = launch(ChangeNickNameActivity.class);
        b.etNickname.setText("小明");
        b.tvSumbit.performClick();
        await(b::isFinishing);
        assertEquals("修改昵称成功", lastToast());
        assertEquals("小明", ApiClient.create(ApiService.class).getUserInfo(token).blockingFirst().getData().getNickname());
    }

    @Test
    public void feedbackRefusesEmptySendsAndCloses() {
        signIn("13800000025");
        ContactActivity a = launch(ContactActivity.class);
        // An empty submit toasts and keeps the form open; a filled one closes it with a thanks
        // toast.
        a.tvSumbit.performClick();
        assertEquals("内容不能为空", lastToast());
        assertFalse(a.isFinishing());
        a.etContactUs.setText("定位很准");
        a.tvSumbit.performClick();
        await(a::isFinishing);
        assertEquals("感谢你提出宝贵的意见", lastToast());
    }
}
