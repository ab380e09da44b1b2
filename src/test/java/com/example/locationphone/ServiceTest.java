/*
 * Exercises the service chat in KeFuActivity and the page shown by WebViewActivity against
 * StandInServer. The chat test follows a preset question into the chat list and then sends a typed
 * message. The human-service test shows that the button opens the web page only while the stored
 * VIP time has not run out, and otherwise shows a VipDialog. The last test checks which URL the
 * web page loads and that its "android" JavaScript interface starts a map app.
 */
package com.example.locationphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.api.ApiService;
import app.dialog.VipDialog;
import app.http.ApiClient;
import app.prefs.UserPrefs;
import com.example.locationphone.bean.UserInfoBean;
import com.example.locationphone.ui.kefu.KeFuActivity;
import com.example.locationphone.ui.kefu.WebViewActivity;
import com.example.locationphone.ui.search.activity.VipActivity;
import standin.server.StandInServer;

/** The service chat and the web page screen. */
public class ServiceTest extends AppTestCase {

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void serviceChatAsksQuestionAndSendsMessage() {
        signIn("13800000026");
        KeFuActivity a = launch(KeFuActivity.class);
        // The question list fills from the server; row 1 holds the question tapped next.
        await(() -> a.recylerView1.getChildCount() == 3);
        assertEquals("对方不同意怎么办？", text(a.recylerView1.getChildAt(1), R.id.tvQuestion));
        a.recylerView1.getChildAt(1).performClick();
        // Tapping a question adds chat rows, with the service's answer at position 1.
        await(() -> a.recylerView2.getChildCount() == 2);
        assertEquals("客服", text(a.recylerView2.getChildAt(1), R.id.tv_chat_name));
        assertTrue(text(a.recylerView2.getChildAt(1), R.id.tv_chat_content).startsWith("定位需对方授权"));

        // An empty message is refused with a toast and sends nothing.
        a.btnSend.performClick();
        assertEquals("请输入内容！！", lastToast());
        a.editContent.setText("你好");
        a.btnSend.performClick();
        await(() -> a.recylerView2.getChildCount() == 3);
        assertEquals("你好", text(a.recylerView2.getChildAt(2), R.id.tv_chat_content));
        // A sent message appears as the third chat row, and the input is cleared.
        assertEquals("", a.editContent.getText().toString());
    }

    @Test
    public void humanServiceOpensWebPageOnlyForUnexpiredVip() {
        String token = signIn("13800000026");
        KeFuActivity a = launch(KeFuActivity.class);
        // With no VIP stored, the human-service button shows a VipDialog, whose ivOpen leads to
        // the VIP page.
        a.ivRenGong.performClick();
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip instanceof VipDialog && vip.isShowing());
        vip.findViewById(R.id.ivOpen).performClick();
        assertEquals(VipActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        ApiService api = ApiClient.create(ApiService.class);
        // getOneDayVip grants the VIP on the server; the time and flags then have to be stored for
        // the button to see them.
        api.getOneDayVip(token).blockingFirst();
        UserInfoBean info = api.getUserInfo(token).blockingFirst().getData();
        UserPrefs.setVipTime(info.getTime()); // stored as the app stores the profile
        UserPrefs.setVipSmall(info.getSmallVip());
        UserPrefs.setVipBig(info.getBigVip());
        a.ivRenGong.performClick();
        assertEquals(WebViewActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        UserPrefs.setVipTime("2020-01-01 10:00:00"); // the stored VIP has run out since
        a.ivRenGong.performClick();
        // The flags stay set, yet a new dialog, not the earlier instance, shows: the expired time
        // alone sends the user back to the VIP offer.
        assertTrue(ShadowDialog.getLatestDialog() != vip && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void webPageLoadsWithTokenOnlyForAppServerAndNavigatesToLatLng() {
        String token = signIn("13800000027");
        WebViewActivity kefu = launch(WebViewActivity.class);
        WebView web = (WebView) kefu.webView.getChildAt(0);
        // Without a url extra, the page loads the service page with the signed-in token appended.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/addons/kefu/index/mobile?token=" + token));
        String page = StandInServer.baseUrl() + "/api/we_chat/view?id=1&key=k";
        // A url extra is loaded unchanged, with no token added.
        WebViewActivity a = launch(WebViewActivity.class, new Intent().putExtra("url", page).putExtra("title", "定位结果"));
        web = (WebView) a.webView.getChildAt(0);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        // the page's link javascript:window.android.navigation(lat, lng)
        ((WebViewActivity) shadowOf(web).getJavascriptInterface("android")).navigation("39.9087", "116.3975");
        Uri map = nextStarted(a).getData();
        // The map intent uses the androidamap scheme and passes lat and lon through as the given
        // strings.
        assertEquals("androidamap", map.getScheme());
        assertEquals("39.9087", map.getQueryParameter("lat"));
        assertEquals("116.3975", map.getQueryParameter("lon"));
    }
}
