/*
 * Drives MainActivity's my-centre tab under Robolectric against StandInServer and checks what each
 * row shows or starts. Each test signs in through AppTestCase first. open() then starts
 * MainActivity, drains the intents the home tabs fire on start, switches to the tab and waits
 * until the fragment has loaded the user and the contact text. Started intents come out of
 * nextStarted one at a time, so every click is checked before the next one, and dialogs are read
 * through ShadowDialog's latest dialog. Server state such as plat entries, paid orders or
 * published error bodies is set before the screen asks for it.
 */
package com.example.locationphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.example.locationphone.ui.home.MainActivity;
import com.example.locationphone.ui.home.fragment.MyCenterFragment;
import com.example.locationphone.ui.kefu.KeFuActivity;
import com.example.locationphone.ui.kefu.WebViewActivity;
import com.example.locationphone.ui.login.activity.LoginActivity;
import com.example.locationphone.ui.mycenter.activity.AboutMeActivity;
import com.example.locationphone.ui.mycenter.activity.PrivateAgreementActivity;
import com.example.locationphone.ui.mycenter.activity.ServiceAgreementActivity;
import com.example.locationphone.ui.search.activity.VipActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.api.ApiService;
import app.http.ApiClient;
import app.prefs.UserPrefs;
import standin.server.StandInServer;

/** The my-centre tab of MainActivity, its actions, and the agreement and about pages. */
public class MyCenterTest extends AppTestCase {
    /**
     * Kept so tests can replay lifecycle steps with pause().resume(); after that the tests expect
     * the tab to show the changed server state.
     */
    ActivityController<MainActivity> controller;
    MainActivity main;

    /** MainActivity (after signIn("13800000001")), switched to the my-centre tab once its user and contact text arrived. */
    MyCenterFragment open() {
        startMain();
        main.rbtHomeMycenter.performClick();
        MyCenterFragment f = main.myCenterFragment;
        // Waits for both the contact text and the name, so later clicks on the contact row and
        // checks of the user rows never race the first loads.
        await(() -> f.contactText != null && "用户0001".equals(f.tvMyCenterName.getText().toString()));
        return f;
    }

    void startMain() {
        // setup() runs create, start and resume in one step, so the tabs begin their work at once.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // settle lets the home tabs finish what they start on launch; the loop then empties the
        // started-intent queue so the next nextStarted call returns only what a click started.
        settle(300);
        while (nextStarted(main) != null) {
            // drop what the home tabs started
        }
    }

    /**
     * Clicks, then returns the class name of the oldest started intent; if the click started
     * nothing, nextStarted gives null and this throws NullPointerException, so it also checks that
     * something was started.
     */
    String clickOpens(View v) {
        v.performClick();
        return nextStarted(main).getComponent().getClassName();
    }

    static String dialogText(int id) {
        // Throws ClassCastException if the id in the latest dialog is not a TextView.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    // BaseFragment.bindUntilEvent must give a transformer: with null no request of the tab gets through.
    @Test
    public void showsUserAndVipStateFromServer() {
        String token = signIn("13800000001");
        MyCenterFragment f = open();
        assertEquals("13800000001", f.tvMyCenterPhone.getText().toString());
        // A fresh account has no VIP: the time row shows the no-membership text and the arrow that
        // leads to buying is visible.
        assertEquals("暂未开通会员", f.tvMyCenterTime.getText().toString());
        assertEquals(View.VISIBLE, f.ivVipRight.getVisibility());

        // Buys VIP outside the UI: an order is created with the token, then marked paid on the
        // server, so the tab only sees it after it reloads.
        ApiService api = ApiClient.create(ApiService.class);
        api.createOrder(token, "38", "1", "30").blockingFirst();
        StandInServer.markPaid(StandInServer.lastOrderNo());
        // Pausing and resuming the activity makes the tab fetch the user again; the await waits
        // for the VIP tag that the new state shows.
        controller.pause().resume();
        await(() -> f.tvVipTag.getVisibility() == View.VISIBLE);
        // The time row shows the same value the app stored in UserPrefs.
        assertEquals(UserPrefs.getVipTime(), f.tvMyCenterTime.getText().toString());
        assertEquals(VipActivity.class.getName(), clickOpens(f.tvVipTag));

        // getOneDayVip returns the new expiry as data; after the next reload the time row must
        // show exactly that string while the VIP tag and the arrow are both hidden.
        String until = api.getOneDayVip(token).blockingFirst().getData();
        controller.pause().resume();
        await(() -> until.equals(f.tvMyCenterTime.getText().toString()));
        assertEquals(View.GONE, f.tvVipTag.getVisibility());
        assertEquals(View.GONE, f.ivVipRight.getVisibility());
        // With VIP the about-me row starts the refund page, not the no-VIP dialog checked in
        // actionsShowDialogsAndShare.
        f.tvMyAboutMe.performClick();
        assertEquals("申请退款", nextStarted(main).getStringExtra("title"));
    }

    @Test
    public void withoutTokenOpensLogin() {
        signIn("13800000001");
        startMain();
        // The token is blanked only after MainActivity has started, so the tab switch is the first
        // thing to meet the missing session; it must start LoginActivity, toast and finish the
        // main screen.
        UserPrefs.setToken("");
        main.rbtHomeMycenter.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals("请先登录", lastToast());
        assertTrue(main.isFinishing());
    }

    @Test
    public void actionsOpenTheirPages() {
        signIn("13800000001");
        MyCenterFragment f = open();
        // Each click is checked right after it, since nextStarted pops the oldest started intent.
        assertEquals(ServiceAgreementActivity.class.getName(), clickOpens(f.tvMyCenterService));
        assertEquals(PrivateAgreementActivity.class.getName(), clickOpens(f.tvMyCenterPrivate));
        assertEquals(KeFuActivity.class.getName(), clickOpens(f.tvMyCenterContact));
        // The cooperation row reuses WebViewActivity and tells it apart only by the title extra.
        f.llCoor.performClick();
        Intent coop = nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), coop.getComponent().getClassName());
        assertEquals("商务合作", coop.getStringExtra("title"));
    }

    @Test
    public void actionsShowDialogsAndShare() {
        // Set before signIn and open so the contact text the tab loads during open() is this one;
        // with it set, the contact row shows a dialog, while in actionsOpenTheirPages the same row
        // starts KeFuActivity.
        StandInServer.setPlat(13, "商务合作请致电 400-000-0000", "");
        signIn("13800000001");
        MyCenterFragment f = open();
        f.tvMyCenterContact.performClick();
        assertEquals("商务合作请致电 400-000-0000", dialogText(R.id.web_view));
        f.tvMyAboutMe.performClick();
        // Without VIP the about-me row answers with a dialog instead of the refund page.
        assertEquals("你没有购买Vip，无法申请退款哦", dialogText(R.id.web_view));

        // The arrow opens a dialog whose buy button starts VipActivity; settle gives the dialog
        // time to show before it is read.
        f.ivVipRight.performClick();
        settle(50);
        assertEquals(VipActivity.class.getName(), clickOpens(ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy_vip)));

        StandInServer.setPlat(8, "教程：输入号码后等待对方同意", "使用教程");
        // The tutorial is fetched on click, so the test keeps the current dialog and waits until a
        // different one is the latest.
        Dialog before = ShadowDialog.getLatestDialog();
        f.tvMyCenterUse.performClick();
        await(() -> ShadowDialog.getLatestDialog() != before);
        assertEquals("教程：输入号码后等待对方同意", dialogText(R.id.web_view));
        // An error answer without data shows no tutorial and does not crash.
        StandInServer.publish("/api/we_chat/plat", "{\"code\":400,\"msg\":\"类型不存在\"}".getBytes());
        f.tvMyCenterUse.performClick();
        // settle gives the failing request time to complete before the route's body is published
        // again with null.
        settle(500);
        StandInServer.publish("/api/we_chat/plat", null);

        // Cleared first so the await only sees the share this click starts; the share goes to
        // WeChat with a link on the server's share route that carries an inviter query.
        ShareAction.last = null;
        f.tv_my_center_share.performClick();
        await(() -> ShareAction.last != null);
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.last.platform);
        assertTrue(ShareAction.last.web.url.startsWith(StandInServer.baseUrl() + "/share?inviter="));
    }

    @Test
    public void logOutAndCancelAccountClearSessionAndOpenLogin() {
        signIn("13800000001");
        MyCenterFragment f = open();
        // Exit asks for confirmation; tv_sure clears the token at once, starts LoginActivity and
        // finishes the main screen, all without a server round trip.
        f.tvMyCenterExit.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals("", UserPrefs.getToken());
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());

        // The second half signs in again and reopens the tab; cancelling the account goes through
        // the server, so the test waits for the screen to finish, then expects the server to
        // answer the old token with code 502.
        String token = signIn("13800000001");
        f = open();
        f.tvMyCenterLogout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        await(() -> main.isFinishing());
        assertEquals("", UserPrefs.getToken());
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals(502, ApiClient.create(ApiService.class).getUserInfo(token).blockingFirst().getCode());
    }

    @Test
    public void agreementAndAboutPagesShowServerText() {
        // Plat types 1, 2 and 3 hold the three page texts; the screens are launched together and a
        // single await lets their requests finish in any order.
        StandInServer.setPlat(1, "服务协议正文", "服务协议");
        StandInServer.setPlat(2, "隐私政策正文", "隐私政策");
        StandInServer.setPlat(3, "关于我们正文", "关于我们");
        ServiceAgreementActivity service = launch(ServiceAgreementActivity.class);
        PrivateAgreementActivity privacy = launch(PrivateAgreementActivity.class);
        AboutMeActivity about = launch(AboutMeActivity.class);
        await(() -> "服务协议正文".equals(service.tvContent.getText().toString())
                && "隐私政策正文".equals(privacy.tvContent.getText().toString())
                && "关于我们正文".equals(about.tvContent.getText().toString()));
    }
}
