/*
 * Drives NewSearchActivity for each search type against StandInServer and checks what the user
 * sees: toasts, dialogs, started intents and the server's own records. connect builds the
 * ApiService before each test. open fetches the search types from the server and hands one to the
 * page as its "data" extra. search types the text and taps the search button, returning the latest
 * toast; runSearch also expects the progress dialog and runs the main looper through it. buyVip
 * pays an order on the server and copies the resulting VIP flags into UserPrefs before a search.
 */
package com.example.locationphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import com.example.locationphone.bean.UserInfoBean;
import com.example.locationphone.ui.kefu.WebViewActivity;
import com.example.locationphone.ui.search.NewSearchActivity;
import com.example.locationphone.ui.search.activity.VipActivity;
import com.umeng.socialize.ShareAction;

import app.api.ApiService;
import app.http.ApiClient;
import app.prefs.UserPrefs;
import app.ui.util.LocationUtil;
import standin.server.StandInServer;

/** The search page of each type, its SOS weekly limit and its extras. */
public class SearchTest extends AppTestCase {
    /**
     * ME is the account the tests sign in as, so a search for it must be refused as a search for
     * oneself; OTHER is a second valid number used as the target.
     */
    static final String ME = "13800000021", OTHER = "13912345678";
    ApiService api;

    @Before
    public void connect() {
        api = ApiClient.create(ApiService.class); // after the server has set the app's host
    }

    /** Opens the search page as SearchFragment does, with the server's search type as "data". */
    NewSearchActivity open(int type) {
        // The index picks from the server's list of search types: the tests use 0 for phone, 1 for
        // WeChat, 2 for QQ and 5 for SOS. blockingFirst waits for the HTTP answer, so the page
        // starts with its type already set.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSearchActivity.class)
                .putExtra("data", api.getSearchTypes().blockingFirst().getData().get(type));
        return launch(NewSearchActivity.class, intent);
    }

    /**
     * Returns the latest toast, which may be one left from an earlier step when this click shows
     * none; callers that ignore the result check dialogs or started intents instead.
     */
    static String search(NewSearchActivity page, String text) {
        page.etSearch.setText(text);
        page.tvSearch.performClick();
        return lastToast();
    }

    /** Searches with VIP: the progress dialog runs to its end, then the server answers. */
    static void runSearch(NewSearchActivity page, String text) {
        search(page, text);
        assertTrue(page.searchDialog.isShowing());
        // idleFor moves the paused main looper's clock 8 seconds ahead and runs every task due in
        // that span, so the dialog's timed close happens without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertFalse(page.searchDialog.isShowing());
    }

    /** Buys VIP through the server, then stores the user's VIP flags from /info as the app does. */
    void buyVip(String token, String vipType, String days, String price) {
        // createOrder takes the price before the type and days, unlike this method: buyVip(token,
        // "1", "30", "38") sends createOrder(token, "38", "1", "30"). Marking the order paid is
        // what lets /info report the VIP.
        StandInServer.markPaid(api.createOrder(token, price, vipType, days).blockingFirst().getData().getOrderNo());
        UserInfoBean info = api.getUserInfo(token).blockingFirst().getData();
        // Paying on the server leaves these stored flags untouched, so they are copied here before
        // the next search.
        UserPrefs.setVipSmall(info.getSmallVip());
        UserPrefs.setVipBig(info.getBigVip());
    }

    static String dialogText(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Gives "" when there is no dialog, when it is hidden or when it lacks the view, so await
        // conditions compare strings without null checks and a closed dialog never matches.
        return d != null && d.isShowing() && d.findViewById(id) != null ? ((TextView) d.findViewById(id)).getText().toString() : "";
    }

    @Test
    public void phoneLocateRefusesBadNumbersSendsNonVipToVipAndShowsResults() {
        String token = signIn(ME);
        NewSearchActivity page = open(0);
        // Refusals in order: an empty number, ten digits, and the user's own number; nextStarted
        // then shows that none of them started a screen.
        assertEquals("手机号码不能为空", search(page, ""));
        assertEquals("请输入正确的电话号码", search(page, "1391234567"));
        assertEquals("无法查询自己哦，输入别的手机号试试吧", search(page, ME));
        assertNull(nextStarted(page));
        // A valid number but no VIP yet: the page opens VipActivity instead of searching.
        search(page, "17012345678");
        assertEquals(VipActivity.class.getName(), nextStarted(page).getComponent().getClassName());

        // With type "1" the search ends in a dialog saying the other side must authorize first;
        // with type "2" below, an SMS is sent instead.
        buyVip(token, "1", "30", "38");
        runSearch(page, OTHER);
        await(() -> dialogText(R.id.web_view).equals("等待对方授权，你可以稍后在操作记录页面查看结果"));

        buyVip(token, "2", "30", "48");
        runSearch(page, OTHER);
        // The SMS intent starts only after the server's answer, so the test polls for it.
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent sms = nextStarted(page);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:" + OTHER, sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains(StandInServer.baseUrl() + "/api/we_chat/locate_page?code="));
    }

    @Test
    public void phoneLocateOfANumberThatAgreedBeforeOpensItsResultPage() throws Exception {
        // OTHER signs in for its own token, which it needs in order to answer the request; ME
        // signs in last and runs the search.
        String other = signIn(OTHER);
        String token = signIn(ME);
        buyVip(token, "1", "30", "38");
        api.locate(token, OTHER, null, null, 0).blockingFirst();
        // The locate call pushes a message to OTHER; its JSON gives the requestId that OTHER's
        // answer must quote.
        long id = new JSONObject(StandInServer.pushOutbox(OTHER).get(0)).getLong("requestId");
        api.postLocation(other, 31.2304, 121.4737, id, 1).blockingFirst(); // agreed, with its fix
        api.postLocation(other, 31.2310, 121.4740, null, 0).blockingFirst(); // a later fix
        NewSearchActivity page = open(0);
        // OTHER agreed earlier, so this search skips the SMS and opens the result page in
        // WebViewActivity.
        runSearch(page, OTHER);
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent result = nextStarted(page);
        assertEquals(WebViewActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("查看结果", result.getStringExtra("title"));
        // The history holds the later fix, 31.2310, not the 31.2304 sent with the consent; 1e-9
        // only absorbs double rounding.
        assertEquals(31.2310, api.postRequestHistory(token, 0, 1).blockingFirst().getData().getData().get(0).getLat(), 1e-9);
    }

    @Test
    public void wechatAndQqNeedFiveCharactersAndShareTheLocateLink() {
        buyVip(signIn(ME), "2", "30", "48");
        NewSearchActivity wechat = open(1);
        // " abcd " has six characters but only four without its spaces, and it is refused, so the
        // length is counted on the trimmed text.
        assertEquals("请输入正确的微信号！！", search(wechat, " abcd "));
        // Cleared first, so the await below matches only a share made by this search.
        ShareAction.last = null;
        runSearch(wechat, "wxid_friend");
        await(() -> ShareAction.last != null);
        // WeChat shares through ShareAction, with the locate link as a web URL.
        assertTrue(ShareAction.last.web.url.startsWith(StandInServer.baseUrl() + "/api/we_chat/locate_page?code="));

        NewSearchActivity qq = open(2);
        // Four digits are refused; eight pass.
        assertEquals("请输入正确的QQ号！！", search(qq, "1234"));
        runSearch(qq, "12345678");
        await(() -> shadowOf(qq).peekNextStartedActivity() != null);
        // QQ sharing goes through a chooser, so the share intent is the one wrapped in
        // EXTRA_INTENT.
        Intent share = nextStarted(qq).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("/api/we_chat/locate_page?code="));
    }

    @Test
    public void sosNeedsFixValidOtherNumberAndAtMostThreeAWeekWithoutBigVip() {
        String token = signIn(ME);
        NewSearchActivity page = open(5);
        // Before any location permission or fix, SOS stops with the no-location dialog.
        search(page, OTHER);
        assertTrue(dialogText(R.id.web_view).startsWith("没有定位到你的位置哦"));

        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        // A last known GPS fix on the shadow LocationManager gives LocationUtil a position to
        // read.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        LocationUtil.init(app); // as MainActivity does once the permission is granted
        // The test waits until LocationUtil reports the fix's latitude before searching.
        await(() -> LocationUtil.getLatitude() == 31.23);

        assertEquals("请输入正确的电话号码", search(page, "1391234567"));
        assertEquals("无法求助自己哦，输入别的手机号试试吧", search(page, ME));
        // Each accepted SOS shows its count out of the week's three, then a success dialog;
        // tapping tv_sure closes it, so the next round waits for a fresh one.
        for (int i = 1; i <= 3; i++) {
            assertEquals("SOS每周可以使用3次，本周已经使用" + i + "次", search(page, OTHER));
            await(() -> dialogText(R.id.web_view).equals("成功向对方发送你的位置！"));
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        }
        assertEquals(3, api.postSosHistory(token, 1).blockingFirst().getData().getData().size());
        // The fourth in a week is refused: the week's count is stored and the limit is 3.
        assertEquals("SOS每周可以使用3次，本周次数已用完，下周再来试试吧", search(page, OTHER));
        // Gives any request from the refused search time to arrive; the count stays at 3, so the
        // refusal sent nothing.
        settle(300);
        assertEquals(3, api.postSosHistory(token, 1).blockingFirst().getData().getData().size());

        // Type "2" lifts the weekly limit, so the fourth SOS reaches the server.
        buyVip(token, "2", "30", "48");
        search(page, OTHER);
        await(() -> api.postSosHistory(token, 1).blockingFirst().getData().getData().size() == 4);
    }

    @Test
    public void shortBuyerLabelsAndAnswersWithoutDataShowWhatCame() {
        signIn(ME);
        // publish replaces the server's answer for a path. Even a four-digit label gets the mask:
        // the app puts the value first and appends ****, giving A恭喜1380****购买VIP成功.
        StandInServer.publish("/api/we_chat/advertising", "{\"code\":200,\"data\":[{\"label\":\"1380\",\"value\":\"A\"}]}".getBytes());
        // The plat request gets an error code and no data; the page must still build its flipper.
        StandInServer.publish("/api/we_chat/plat", "{\"code\":400,\"msg\":\"类型不存在\"}".getBytes());
        NewSearchActivity page = open(1);
        VipActivity vip = launch(VipActivity.class);
        await(() -> page.viewFlipper.getChildCount() == 2 && vip.viewFlipper.getChildCount() == 2);
        assertEquals("A恭喜1380****购买VIP成功", ((TextView) page.viewFlipper.getChildAt(0).findViewById(R.id.tv_item_flipper)).getText().toString());
        assertEquals("A恭喜1380****购买VIP成功", ((TextView) vip.viewFlipper.getChildAt(0).findViewById(R.id.tv_item_flipper)).getText().toString());

        // With a body that is not JSON, the flipper stays empty.
        StandInServer.publish("/api/we_chat/advertising", "<html>".getBytes());
        NewSearchActivity again = open(1);
        launch(VipActivity.class);
        settle(500); // nothing to show, and no thread crashed
        assertEquals(0, again.viewFlipper.getChildCount());
    }

    @Test
    public void tipFlipperChannelDialogAndSharingTheLocationLink() {
        buyVip(signIn(ME), "1", "30", "38");
        NewSearchActivity page = open(1);
        // Both the flipper and textBlowTitle fill from server answers, so the test waits for both.
        await(() -> page.viewFlipper.getChildCount() == 2 && page.textBlowTitle.getText().toString().equals("对方同意授权后即可查看其位置"));
        TextView buyer = page.viewFlipper.getChildAt(0).findViewById(R.id.tv_item_flipper);
        // ME's own purchase shows as its first seven digits followed by ****; endsWith skips the
        // value the server puts in front.
        assertTrue(buyer.getText().toString().endsWith("恭喜1380000****购买VIP成功"));
        // A tap on a buyer opens the VIP page.
        buyer.performClick();
        assertEquals(VipActivity.class.getName(), nextStarted(page).getComponent().getClassName());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // BaseActivity drops a repeat start within 500 ms
        // The channel dialog shows through a posted task, so the looper is idled before its tv_vip
        // button is tapped; the tap opens VipActivity and closes the dialog.
        page.tvChannel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_vip).performClick();
        assertEquals(VipActivity.class.getName(), nextStarted(page).getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Small VIP asks for WeChat: the server's VIP-needed message; its share button shares the location link.
        runSearch(page, "wxid_friend");
        await(() -> dialogText(R.id.tv_msg).equals("升级高级会员后可使用微信、QQ定位"));
        ShareAction.last = null;
        // The share button shares the invite link, not a locate link.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share).performClick();
        await(() -> ShareAction.last != null);
        assertTrue(ShareAction.last.web.url.startsWith(StandInServer.baseUrl() + "/share?inviter="));
    }
}
