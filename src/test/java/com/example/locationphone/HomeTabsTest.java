/*
 * Tests the location tab, the location upload and the search tab of MainActivity, feeding location
 * fixes through Robolectric's LocationManager shadow. grantLocation grants the permissions and
 * enables the network provider before each test; fix then sets that provider's last known
 * location. LocationUtil, the tab's WebView and the server's location list then show whether the
 * app picked up each fix.
 */
package com.example.locationphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.example.locationphone.bean.LocationBean;
import com.example.locationphone.bean.SearchTypesBean;
import com.example.locationphone.ui.home.MainActivity;
import com.example.locationphone.ui.home.fragment.LoactionFragment;
import com.example.locationphone.ui.home.fragment.SearchFragment;
import com.example.locationphone.ui.location.NoticesDetailActivity;
import com.example.locationphone.ui.search.NewSearchActivity;
import com.example.locationphone.ui.search.activity.VipActivity;

import app.api.ApiService;
import app.http.ApiClient;
import app.ui.util.LocationUtil;

/** The location tab, the location upload and the search tab. */
public class HomeTabsTest extends AppTestCase {

    /**
     * The shadow LocationManager that grantLocation sets up and fix writes to.
     */
    ShadowLocationManager locations;

    @Before
    public void grantLocation() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before any activity starts, so the app can start location without a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // Only the network provider is enabled here; each test sets GPS itself.
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    void fix(double lat, double lng) {
        Location l = new Location(LocationManager.NETWORK_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // Stamped with the current time, so each fix carries a fresh timestamp.
        l.setTime(System.currentTimeMillis());
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, l);
    }

    @Test
    public void locationTabNoticesSettingsAndCoordinatesForItsOwnOriginOnly() {
        signIn("13800000010");
        // With GPS off, the tab is expected to send the user to the location settings.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        LoactionFragment tab = main.locationFragment;
        // No own locations and GPS off: the location settings open, once.
        await(() -> tab.viewFlipperNotice.getChildCount() == 2 && shadowOf(main).peekNextStartedActivity() != null);
        settle(300);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted(main).getAction());
        // A second null read proves the settings screen was opened only once.
        assertNull(nextStarted(main));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Pausing and resuming stands for coming back from the settings screen; GPS is still off,
        // so nothing must be started again.
        screen.pause().resume(); // back from the settings with GPS still off
        settle(300);
        assertNull(nextStarted(main));

        tab.viewFlipperNotice.getChildAt(0).findViewById(R.id.tv_item_flipper).performClick();
        Intent notice = nextStarted(main);
        assertEquals(NoticesDetailActivity.class.getName(), notice.getComponent().getClassName());
        // The notice's HTML is passed as the "data" extra.
        assertEquals("<p>所有定位均需对方同意后才能查看。</p>", notice.getStringExtra("data"));

        // The WebView is the container's first child.
        WebView web = (WebView) tab.webView.getChildAt(0);
        ShadowWebView page = shadowOf(web);
        fix(31.23, 121.47);
        // Each new fix reaches the page as a setLatLng call with latitude first.
        await(() -> "setLatLng(31.23, 121.47);".equals(page.getLastEvaluatedJavascript()));
        fix(31.24, 121.48);
        await(() -> "setLatLng(31.24, 121.48);".equals(page.getLastEvaluatedJavascript()));

        // A link to another origin stays in the WebView, which then gets neither fixes nor geolocation.
        page.getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/locate_self.html");
        fix(31.25, 121.49);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // LocationUtil still takes the new fix, but the page keeps the previous coordinates.
        assertEquals(31.25, LocationUtil.getLatitude(), 0);
        assertEquals("setLatLng(31.24, 121.48);", page.getLastEvaluatedJavascript());
        boolean[] allowed = new boolean[2];
        WebChromeClient chrome = page.getWebChromeClient();
        // Each callback records its allow flag in the array, since a lambda cannot assign a local
        // variable. The tab's own origin is allowed and the other origin is denied.
        chrome.onGeolocationPermissionsShowPrompt("https://h5.example", (o, allow, retain) -> allowed[0] = allow);
        chrome.onGeolocationPermissionsShowPrompt("https://other.example", (o, allow, retain) -> allowed[1] = allow);
        assertTrue(allowed[0]);
        assertFalse(allowed[1]);
    }

    @Test
    public void eachFixIsStoredAndPostedAtMostOnceAMinute() {
        String token = signIn("13800000011");
        ApiService api = ApiClient.create(ApiService.class);
        fix(31.23, 121.47);
        launch(MainActivity.class);
        // The fix present at launch is posted once, giving one server entry.
        await(() -> api.getSearchLocation(token).blockingFirst().getData().size() == 1);

        fix(31.24, 121.48);
        // The second fix reaches LocationUtil within the same minute.
        await(() -> LocationUtil.getLatitude() == 31.24 && LocationUtil.getLongitude() == 121.48);
        settle(500);
        // The extra settle gives any upload time to land; the list still holds one entry.
        assertEquals(1, api.getSearchLocation(token).blockingFirst().getData().size());

        // Moving lastUploadTime back by 60000 ms makes the next fix check see a minute passed.
        LocationUtil.lastUploadTime -= 60 * 1000; // a minute has passed
        await(() -> api.getSearchLocation(token).blockingFirst().getData().size() == 2);
        List<LocationBean> posted = api.getSearchLocation(token).blockingFirst().getData();
        // Entry 0 is the newest post, stored as strings.
        assertEquals("31.24", posted.get(0).getLatitude());
        assertEquals("121.48", posted.get(0).getLongitude());
    }

    @Test
    public void searchTabOpensTheTappedTypeAndItsNoticeOpensVip() {
        signIn("13800000012");
        // GPS on means no settings activity is started, so the next started intent is the tab's
        // own.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true); // no location settings in between
        MainActivity main = launch(MainActivity.class);
        main.rbtHomeSearch.performClick();
        SearchFragment tab = main.searchFragment;
        // typeAdapter is null until the types load, so the wait checks it first; 6 types are
        // expected.
        await(() -> tab.typeAdapter != null && tab.typeAdapter.getItemCount() == 6);
        ArrayList<View> shown = new ArrayList<>();
        // Finds the row by its text rather than its position.
        tab.getView().findViewById(R.id.rv_search_type).findViewsWithText(shown, "微信定位", View.FIND_VIEWS_WITH_TEXT);
        shown.get(0).performClick();
        Intent open = nextStarted(main);
        assertEquals(NewSearchActivity.class.getName(), open.getComponent().getClassName());
        // The tapped type travels as a parcelable SearchTypesBean under "data".
        SearchTypesBean type = open.getParcelableExtra("data");
        assertEquals(1, type.getType());
        assertEquals("微信定位", type.getName());

        // The notice's SearchClickListener opens the VIP page.
        tab.tvNotice.performClick();
        assertEquals(VipActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
