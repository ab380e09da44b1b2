/*
 * Follows a locate request from one account to another through push. The request puts an event in
 * the target's outbox on StandInServer, and that event is handed to JPush as a custom message
 * while the target's app shows a chosen top screen. The tests answer the dialog that event raises,
 * then check the request status, the uploaded fix and the result event sent back to the requester.
 * lastKnownFix must run before the location client starts.
 */
package com.example.locationphone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.api.ApiService;
import app.http.ApiClient;
import app.prefs.UserPrefs;
import app.ui.util.LocationUtil;
import cn.jpush.android.api.JPushInterface;
import com.example.locationphone.bean.LocateBean;
import com.example.locationphone.ui.home.MainActivity;
import com.example.locationphone.ui.kefu.WebViewActivity;
import com.example.locationphone.ui.mycenter.activity.ServiceAgreementActivity;
import standin.server.StandInServer;

/** Push events from the server's outbox through JPush to the top activity's dialogs. */
public class PushTest extends AppTestCase {
    /**
     * The two accounts sign in in turn, so UserPrefs holds the TARGET session when the push
     * arrives.
     */
    static final String REQUESTER = "13800000011", TARGET = "13800000012";
    final Application app = RuntimeEnvironment.getApplication();
    ApiService api;
    Activity screen;

    /** The phone's last known fix, which the location client reports. */
    void lastKnownFix(double lat, double lng) {
        // Grants fine location and enables GPS, so the fix set here comes back as the provider's
        // last known location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The requester (with the one-day VIP) searches the target's phone; the target's app, on the top screen, gets the auth event. */
    String requestOnTargetPhone(Class<? extends Activity> top) throws Exception {
        api = ApiClient.create(ApiService.class);
        String token = signIn(REQUESTER);
        // The one-day VIP is bought before locate; TARGET signs in last so its session is the one
        // stored for the app when the screen launches and the first outbox event is delivered.
        api.getOneDayVip(token).blockingFirst();
        signIn(TARGET);
        api.locate(token, TARGET, null, null, 0).blockingFirst();
        MyApplication.getInstance().initThirdParty();
        screen = launch(top);
        String event = StandInServer.pushOutbox(TARGET).get(0);
        JPushInterface.deliverCustomMessage(app, event);
        // settle gives the app time to show the dialog the event raises.
        settle(100);
        return event;
    }

    static void answer(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void acceptUploadsLocationAndRequesterGetsResultPage() throws Exception {
        lastKnownFix(30.5, 114.3);
        // Starting the location client and releasing it after a short settle lets it read the fix
        // set above before the request arrives; the test then expects exactly that fix to be
        // uploaded.
        LocationUtil.release();
        LocationUtil.init(app);
        settle(50);
        LocationUtil.release();

        long id = new JSONObject(requestOnTargetPhone(ServiceAgreementActivity.class)).getLong("requestId");
        answer(R.id.tv_ok);
        // Accepting puts a result event in the requester's outbox and marks the request agreed;
        // the requester's history must then hold the fix to within 1e-9 degrees.
        await(() -> !StandInServer.pushOutbox(REQUESTER).isEmpty());
        assertEquals("agreed", StandInServer.requestStatus(id));
        String token = signIn(REQUESTER);
        LocateBean result = api.postRequestHistory(token, 0, 1).blockingFirst().getData().getData().get(0);
        assertEquals(30.5, result.getLat(), 1e-9);
        assertEquals(114.3, result.getLng(), 1e-9);

        // The requester's app offers the result page.
        String locate = StandInServer.pushOutbox(REQUESTER).get(0);
        JPushInterface.deliverCustomMessage(app, locate);
        settle(100);
        // Answering that dialog starts WebViewActivity with the event's viewUrl as its url extra.
        answer(R.id.tv_ok);
        Intent page = nextStarted(screen);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(new JSONObject(locate).getString("viewUrl"), page.getStringExtra("url"));
    }

    @Test
    public void acceptWhileTheHomeScreenUploadsItsFixesIsPostedAtOnce() throws Exception {
        lastKnownFix(31.2304, 121.4737);
        long id = new JSONObject(requestOnTargetPhone(MainActivity.class)).getLong("requestId");
        String token = UserPrefs.getToken();
        // On MainActivity the app already uploads fixes on its own; the first await sees one
        // routine upload, and accepting must add a second at once instead of waiting for the next
        // routine one.
        await(() -> api.getSearchLocation(token).blockingFirst().getData().size() == 1); // this minute's routine upload
        answer(R.id.tv_ok);
        await(() -> "agreed".equals(StandInServer.requestStatus(id)));
        assertEquals(2, api.getSearchLocation(token).blockingFirst().getData().size());
    }

    @Test
    public void declineReportsStatusZero() throws Exception {
        long id = new JSONObject(requestOnTargetPhone(ServiceAgreementActivity.class)).getLong("requestId");
        // The cancel button must leave the request marked declined on the server.
        answer(R.id.tv_cancel);
        await(() -> "declined".equals(StandInServer.requestStatus(id)));
    }
}
