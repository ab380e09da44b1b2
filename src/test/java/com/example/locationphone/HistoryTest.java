/*
 * Seeds the server through the API with more query records and SOS records than one page of 10
 * holds. It then checks the history screens: the first page, row texts, opening a located record
 * in WebViewActivity, load more, a failed load more, refresh, and the empty state. lastPush reads
 * the push messages the server sent to a phone, which gives the request id and view URL the test
 * needs.
 */
package com.example.locationphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import com.example.locationphone.ui.history.activity.QueryHistoryActivity;
import com.example.locationphone.ui.history.activity.SOSHistoryActivity;
import com.example.locationphone.ui.kefu.WebViewActivity;

import app.api.ApiService;
import app.http.ApiClient;
import standin.server.StandInServer;

/** The query history per type and the SOS history, paged with refresh and load more. */
public class HistoryTest extends AppTestCase {
    /**
     * The last element of pushOutbox is taken as the newest push; with no pushes for the phone,
     * get throws.
     */
    static JsonObject lastPush(String phone) {
        List<String> out = StandInServer.pushOutbox(phone);
        return new Gson().fromJson(out.get(out.size() - 1), JsonObject.class);
    }

    /**
     * getChildAt indexes laid-out child views, so position is valid only for rows currently on
     * screen.
     */
    static TextView rowText(RecyclerView list, int position, int id) {
        return list.getChildAt(position).findViewById(id);
    }

    // pageNum starts at 1: from 0 the first load-more would ask for page 1 again and replace the list.
    @Test
    public void queryHistoryPagesRefreshesAndOpensLocatedRecord() {
        // Signing in the requester second leaves its token in UserPrefs, which is the one the
        // activity's requests use.
        String target = signIn("13900000009"), token = signIn("13800000001");
        ApiService api = ApiClient.create(ApiService.class);
        // The order is marked paid before any locate request is made.
        StandInServer.markPaid(api.createOrder(token, "38", "1", "30").blockingFirst().getData().getOrderNo());
        // 11 requests, to 13700000010 through 13700000020, plus one to the target below: 12
        // records, 2 more than a page.
        for (int i = 0; i < 11; i++) api.locate(token, "137000000" + (10 + i), null, null, 0).blockingFirst();
        api.locate(token, "13900000009", null, null, 0).blockingFirst();
        // The target answers the request id from its latest push, so the newest record becomes
        // located at 39.9, 116.4.
        api.postLocation(target, 39.9, 116.4, lastPush("13900000009").get("requestId").getAsLong(), 1).blockingFirst();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QueryHistoryActivity.class);
        QueryHistoryActivity h = launch(QueryHistoryActivity.class, intent.putExtra("type", 0).putExtra("title", "手机定位"));
        // The first page of 10 out of 12 records.
        await(() -> h.adapter.getData().size() == 10);
        assertEquals("手机定位记录", ((TextView) h.tbHistory.getChildAt(1)).getText().toString());
        // Row 0 is the newest record, the located target; row 1 is a request still waiting.
        assertEquals("定位成功", rowText(h.recylerView, 0, R.id.tv_status).getText().toString());
        // Longitude is shown first: 116.4 before 39.9.
        assertEquals("116.4, 39.9", rowText(h.recylerView, 0, R.id.tv_lng_lat).getText().toString());
        assertEquals("等待授权", rowText(h.recylerView, 1, R.id.tv_status).getText().toString());
        rowText(h.recylerView, 0, R.id.tv_view).performClick();
        Intent web = nextStarted(h);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The url extra equals the viewUrl pushed to the requester.
        assertEquals(lastPush("13800000001").get("viewUrl").getAsString(), web.getStringExtra("url"));

        // A failed load-more keeps the list, and the next one asks for the same page again.
        StandInServer.publish("/api/we_chat/request_history", "{\"code\":500,\"msg\":\"服务异常\"}".getBytes());
        assertTrue(h.refreshView.autoLoadMore());
        settle(500);
        // The failed page leaves the 10 rows in place.
        assertEquals(10, h.adapter.getData().size());
        StandInServer.publish("/api/we_chat/request_history", null);
        assertTrue(h.refreshView.autoLoadMore());
        // The retried load more gets the remaining 2 records, 12 in all. That proves the same page
        // was asked again rather than skipped.
        await(() -> h.adapter.getData().size() == 12);
        // Index 11 is the oldest request, so records come newest first.
        assertEquals("13700000010", h.adapter.getData().get(11).getMobile());
        // With all 12 loaded, the refresh view refuses another load more.
        assertFalse(h.refreshView.autoLoadMore());
        assertTrue(h.refreshView.autoRefresh());
        // Refresh reloads page 1 and replaces the list, back to 10.
        await(() -> h.adapter.getData().size() == 10);

        // The same intent is reused with type 1, and there are no records of that type.
        QueryHistoryActivity wechat = launch(QueryHistoryActivity.class, intent.putExtra("type", 1).putExtra("title", "微信定位"));
        await(() -> wechat.adapter.getItemCount() == 1);
        // One item while the data list is empty: that item is not a record.
        assertTrue(wechat.adapter.getData().isEmpty());
    }

    // pageNum starts at 1, as above.
    @Test
    public void sosHistoryPagesAndRefreshes() {
        String token = signIn("13800000001");
        ApiService api = ApiClient.create(ApiService.class);
        // 11 SOS records, sent to 13700000010 through 13700000020.
        for (int i = 0; i < 11; i++) api.sendSos(token, "137000000" + (10 + i), 39.9, 116.4).blockingFirst();
        SOSHistoryActivity s = launch(SOSHistoryActivity.class);
        await(() -> s.adapter.getData().size() == 10);
        // The last one sent, 13700000020, is row 0.
        assertEquals("13700000020", rowText(s.recylerView, 0, R.id.tvMobile).getText().toString());
        assertTrue(s.refreshView.autoLoadMore());
        // Page 2 holds the single oldest record.
        await(() -> s.adapter.getData().size() == 11);
        assertEquals("13700000010", s.adapter.getData().get(10).getMobile());
        assertFalse(s.refreshView.autoLoadMore());
        assertTrue(s.refreshView.autoRefresh());
        await(() -> s.adapter.getData().size() == 10);

        // Stores another account's token, so the next screen loads that account's empty SOS
        // history.
        signIn("13800000002");
        SOSHistoryActivity empty = launch(SOSHistoryActivity.class);
        await(() -> empty.adapter.getItemCount() == 1);
        assertTrue(empty.adapter.getData().isEmpty());
    }
}
