/*
 * Checks small helpers of the app under Robolectric, each driven directly. QR bitmaps are decoded
 * back with ZXing, and map navigation intents are read from the started-intent queue. Alipay
 * results are traced into a PayListener registered with EventRegistry. UserPrefs, PermissionUtil,
 * the launch debounce and MaxHeightRecyclerView are tested one at a time, and the tests share only
 * the application context.
 */
package com.example.locationphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.dialog.QrCodeDialog;
import app.pay.PayListener;
import app.pay.PayUtils;
import app.prefs.UserPrefs;
import app.ui.util.CoordinateUtil;
import app.ui.util.MapNavigator;
import app.ui.util.PermissionUtil;
import app.ui.util.QrCodeUtil;
import com.alipay.sdk.app.PayTask;
import com.example.locationphone.ui.kefu.MaxHeightRecyclerView;
import com.example.locationphone.ui.mycenter.activity.AboutMeActivity;
import com.example.locationphone.ui.mycenter.activity.ContactActivity;
import com.example.locationphone.ui.mycenter.activity.ServiceAgreementActivity;
import com.locator.app.helper.EventRegistry;

/** The rules of the pieces the app offers its callers. */
public class PiecesTest extends AppTestCase {
    final Context app = RuntimeEnvironment.getApplication();

    static Result read(Bitmap b) throws Exception {
        // Copies the bitmap's ARGB pixels into ZXing's luminance source and decodes with
        // PURE_BARCODE, which expects the image to hold only the code and its quiet zone; anything
        // else makes decode throw.
        int w = b.getWidth(), h = b.getHeight();
        int[] pixels = new int[w * h];
        b.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                Map.of(DecodeHintType.PURE_BARCODE, true));
    }

    static String decode(Bitmap b) throws Exception {
        return read(b).getText();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrCodesDecodeBackToTheirText() throws Exception {
        // The text mixes a query string with non-ASCII characters, so an encoding that lost
        // characters would break the round trip.
        String text = "http://127.0.0.1/share?inviter=7&名=定位";
        QrCodeDialog.QrCodeBuilder dialog = new QrCodeDialog.QrCodeBuilder(launch(Activity.class)).setContent(text);
        // The dialog's image and the util's bitmap must both decode back to the same text.
        assertEquals(text, decode(((BitmapDrawable) dialog.qrImage.getDrawable()).getBitmap()));
        assertEquals(text, decode(QrCodeUtil.createQrBitmap(text, 300, 300)));
        // The caller's options are used, and an unmeasured view's size gives no bitmap.
        Bitmap low = QrCodeUtil.createQrBitmapWithOptions(text, 300, 300, "UTF-8", "L", "1", Color.BLACK, Color.WHITE);
        // The decoded metadata reports level L, so the error-correction argument reached the
        // encoder.
        assertEquals("L", read(low).getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
        assertNull(QrCodeUtil.createQrBitmap(text, 0, 0));
    }

    @Test
    public void mapNavigatorOpensEachMapAtTheDestination() {
        Activity activity = launch(Activity.class);
        // The destination is latitude first, then longitude.
        double[] to = {30.5, 114.3};
        // Amap gets the raw coordinates as separate lat and lon query parameters under the
        // androidamap scheme.
        MapNavigator.navigateAmap(activity, to);
        Uri amap = nextStarted(activity).getData();
        assertEquals("androidamap", amap.getScheme());
        assertEquals("30.5", amap.getQueryParameter("lat"));
        assertEquals("114.3", amap.getQueryParameter("lon"));

        MapNavigator.navigateBaidu(activity, to);
        Intent baidu = nextStarted(activity);
        // Baidu gets coordinates converted by CoordinateUtil, so the expected string is built from
        // the same conversion, not from fixed numbers; the intent is also pinned to Baidu's
        // package.
        double[] bd = CoordinateUtil.convert(30.5, 114.3);
        assertEquals(MapNavigator.BAIDU_MAP_PACKAGE, baidu.getPackage());
        assertEquals("latlng:" + bd[0] + "," + bd[1], baidu.getData().getQueryParameter("destination"));

        MapNavigator.navigateTencent(activity, to);
        // Tencent takes the raw pair as one tocoord value, latitude first.
        assertEquals("30.5,114.3", nextStarted(activity).getData().getQueryParameter("tocoord"));
    }

    @Test
    public void alipayResultsReachEventRegistryListeners() {
        List<String> calls = new ArrayList<>();
        // As VipActivity reads them: onPrepare is paid, onSuccess is cancelled.
        PayListener listener = new PayListener() {
            public void onPrepare() { calls.add("paid"); }
            public void onSuccess() { calls.add("cancelled"); }
            public void onFailure() { calls.add("failed"); }
        };
        EventRegistry.getInstance(app).register(listener);
        // Each round sets the next PayTask status, then pays; the expected list shows 9000
        // reaching onPrepare, null reaching onSuccess and 4000 reaching onFailure.
        for (String status : new String[]{"9000", null, "4000"}) {
            PayTask.setNextResultStatus(status);
            PayUtils.payAlipay(null, "out_trade_no=1");
            // The loop waits for one more call before setting the next status, so the three
            // results arrive in order and cannot overlap.
            int n = calls.size();
            await(() -> calls.size() > n);
        }
        assertEquals(List.of("paid", "cancelled", "failed"), calls);
    }

    @Test
    public void sosCountsAreKeptPerDayAndPerWeek() {
        // Both counts start at 0 on fresh prefs, and they are stored apart: clearWeekSosCount
        // takes the value to store, so the week count reads 3 while the daily count stays 2.
        assertEquals(0, UserPrefs.getDailySosCount());
        assertEquals(0, UserPrefs.getWeekSosCount());
        UserPrefs.setDailySosCount(2);
        UserPrefs.clearWeekSosCount(3);
        assertEquals(2, UserPrefs.getDailySosCount());
        assertEquals(3, UserPrefs.getWeekSosCount());
    }

    @Test
    public void permissionCallbackOnlyWhenAllGranted() {
        // Built through a controller so pause().resume() can play the system permission dialog
        // closing.
        ActivityController<ServiceAgreementActivity> screen = Robolectric.buildActivity(ServiceAgreementActivity.class).setup();
        int[] granted = {0};
        String[] wanted = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The callback counts its calls in granted; it must run only when every permission in
        // wanted is held.
        PermissionUtil.requestPermissions(screen.get(), 1, () -> granted[0]++, wanted);
        // The user allows the camera and denies storage in the system dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(wanted[0]);
        // Storage is still denied, so resuming reports the refusal with a toast and leaves the
        // count at 0.
        screen.pause().resume();
        assertEquals(0, granted[0]);
        assertEquals("用户拒绝权限！！", lastToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(wanted[1]);
        // Once both permissions are held, a new request calls back at once, with no pause and
        // resume needed.
        PermissionUtil.requestPermissions(screen.get(), 1, () -> granted[0]++, wanted);
        assertEquals(1, granted[0]);
    }

    @Test
    public void launchRefusedByTheDebounceLeavesNoCallbackPending() {
        ServiceAgreementActivity screen = launch(ServiceAgreementActivity.class);
        screen.startActivityTo(AboutMeActivity.class);
        // Within the 500 ms window the second launch is dropped, so only the first intent is
        // started and the queue is empty after it.
        screen.startClassWithCallback(AboutMeActivity.class, (code, data) -> { }); // within 500 ms: refused
        assertEquals(AboutMeActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertNull(nextStarted(screen));
        // Idling the main looper for a second passes the window, and the next launch with a
        // callback must be accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.startClassWithCallback(ContactActivity.class, (code, data) -> { });
        assertEquals(ContactActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void maxHeightFromXmlCapsTheKefuList() {
        View layout = LayoutInflater.from(app).inflate(R.layout.activity_ke_fu, null);
        MaxHeightRecyclerView list = layout.findViewById(R.id.recylerView1);
        // A 1000-pixel child would make the list 1000 high under a 2000 AT_MOST limit; the max
        // height from the layout XML caps it at 200 dp, so the expected height is 200 times the
        // density, rounded: 200 at density 1.0, 300 at 1.5.
        list.addView(new View(app), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1000));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        assertEquals(Math.round(200 * app.getResources().getDisplayMetrics().density), list.getMeasuredHeight());
    }
}
