/*
 * Walks VipActivity from its loaded prices to a payment. pay taps Pay, which creates and submits
 * an order on StandInServer before the pay choice dialog appears. The dialog's confirm button then
 * pays by WeChat through WXAPIFactory or, after layoutZfb is tapped, by Alipay through PayTask,
 * and the tests read both calls back. An unpaid result leaves the page open; once the server marks
 * the order paid, the page refreshes the stored user and closes.
 */
package com.example.locationphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.locationphone.ui.search.activity.VipActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.api.ApiService;
import app.http.ApiClient;
import app.prefs.UserPrefs;
import standin.server.StandInServer;

/** The VIP page, from prices to a payment through the pay choice dialog. */
public class VipTest extends AppTestCase {

    /**
     * The list's first child is a ViewGroup holding the price items, so i picks the i-th price.
     */
    static View item(VipActivity vip, int i) {
        return ((ViewGroup) vip.rlvVip.getChildAt(0)).getChildAt(i);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps Pay and waits for the pay choice dialog that follows the created and submitted order. */
    static Dialog pay(VipActivity vip) {
        vip.tvPay.performClick();
        // Waiting for a showing dialog with btnConfirm skips any other dialog the page may show
        // first.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm) != null);
        return ShadowDialog.getLatestDialog();
    }

    // The flipper's listener takes VipActivity.this: inside the OkHttp callback `this` is no Activity.
    @Test
    public void pricesChooseAndUnpaidPayments() {
        // Another user buys first, so the flipper has a buyer notice, masked as 1390000****.
        String buyer = signIn("13900000009");
        ApiService api = ApiClient.create(ApiService.class);
        StandInServer.markPaid(api.createOrder(buyer, "38", "1", "30").blockingFirst().getData().getOrderNo());
        signIn("13800000001");
        VipActivity vip = launch(VipActivity.class);
        // Prices, flipper, countdown and description arrive separately, so the test waits for all
        // four.
        await(() -> vip.vipAdapter.getData().size() == 3 && vip.viewFlipper.getChildCount() == 2
                && vip.tvTime.length() > 0 && vip.webView.length() > 0);
        assertTrue(vip.tvTime.getText().toString().matches("\\d\\d时\\d\\d分\\d\\d秒"));
        assertTrue(vip.webView.getText().toString().startsWith("普通会员"));
        assertEquals("年度会员", text(item(vip, 2), R.id.tv_item_vip_title));
        assertEquals("198", text(item(vip, 2), R.id.tv_item_vip_price));
        assertEquals("原价:298", text(item(vip, 2), R.id.tv_item_vip_oldprice));
        // The first price starts selected, with its bottom view visible.
        assertEquals(View.VISIBLE, item(vip, 0).findViewById(R.id.tv_item_vip_bottom).getVisibility());
        TextView notice = vip.viewFlipper.getChildAt(0).findViewById(R.id.tv_item_flipper);
        assertTrue(notice.getText().toString().endsWith("恭喜1390000****购买VIP成功"));
        notice.performClick();
        // On the VIP page, a buyer notice opens nothing.
        assertNull(nextStarted(vip));

        item(vip, 2).performClick();
        // Selecting the yearly item sets selectedPrice to 365 days and moves the bottom marker to
        // it.
        assertEquals("365", vip.selectedPrice.getVipTime());
        assertEquals(View.VISIBLE, item(vip, 2).findViewById(R.id.tv_item_vip_bottom).getVisibility());
        assertEquals(View.INVISIBLE, item(vip, 0).findViewById(R.id.tv_item_vip_bottom).getVisibility());

        // Cleared, so the await below sees only this payment's request.
        WXAPIFactory.lastReq = null;
        Dialog choice = pay(vip);
        String wxOrder = StandInServer.lastOrderNo();
        // Confirming without choosing pays by WeChat: the dialog closes and a PayReq with a wx
        // prepay id is sent.
        choice.findViewById(R.id.btnConfirm).performClick();
        await(() -> WXAPIFactory.lastReq != null);
        assertFalse(choice.isShowing());
        assertTrue(((PayReq) WXAPIFactory.lastReq).prepayId.startsWith("wx"));

        choice = pay(vip);
        // Every tap on Pay creates a new order.
        assertFalse(wxOrder.equals(StandInServer.lastOrderNo()));
        choice.findViewById(R.id.layoutZfb).performClick();
        choice.findViewById(R.id.btnConfirm).performClick();
        // With no result status set beforehand, the Alipay payment ends in the cancel toast.
        await(() -> "购买vip取消".equals(lastToast()));
        // The Alipay order string names the newest order and the selected price of 198.
        assertTrue(PayTask.lastOrderInfo.contains("out_trade_no=" + StandInServer.lastOrderNo() + "&total_amount=198"));
        // After the cancel, the page stays open and the server still reports the small-VIP flag as
        // "1".
        settle(1000);
        assertFalse(vip.isFinishing());
        assertEquals("1", api.getUserInfo(UserPrefs.getToken()).blockingFirst().getData().getSmallVip());
    }

    @Test
    public void paymentMarkedPaidRefreshesUserAndClosesPage() {
        signIn("13800000001");
        VipActivity vip = launch(VipActivity.class);
        await(() -> vip.selectedPrice != null);
        Dialog choice = pay(vip);
        choice.findViewById(R.id.layoutZfb).performClick();
        // Sets the result status the next Alipay call reports.
        PayTask.setNextResultStatus("9000");
        choice.findViewById(R.id.btnConfirm).performClick();
        // String.valueOf keeps the check from failing on a null lastOrderInfo before the SDK is
        // called.
        await(() -> String.valueOf(PayTask.lastOrderInfo).contains(StandInServer.lastOrderNo()));
        assertTrue(StandInServer.markPaid(StandInServer.lastOrderNo()));
        // Once the server marks the order paid, the page toasts success and finishes.
        await(vip::isFinishing);
        assertEquals("购买vip成功", lastToast());
        assertEquals("0", UserPrefs.getVipSmall());
    }
}
