/*
 * Tests MainActivity: tab switching, the back key twice to exit, location start once permissions
 * and a GPS fix exist, the version check on launch and by hand, the APK download with its retry,
 * and the one-day VIP offer claimed with the promotion off and on. shown decides whether a
 * fragment is visible, and showing waits for a showing dialog that contains a given view.
 */
package com.example.locationphone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.security.Permission;

import com.example.locationphone.ui.home.MainActivity;

import app.dialog.UpdateAppDialog;
import app.prefs.UserPrefs;
import app.ui.util.LocationUtil;
import standin.server.StandInServer;

/** The home screen's tabs, back key and location start, the version check, the one-day VIP offer. */
public class MainTest extends AppTestCase {

    static boolean shown(Fragment f) {
        // getView is reached only when the fragment is added, thanks to short-circuiting.
        return f.isAdded() && !f.isHidden() && f.getView().getVisibility() == View.VISIBLE;
    }

    static Dialog showing(int viewId) {
        // getShownDialogs keeps dismissed dialogs, so both the wait and the lookup filter on
        // isShowing.
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(viewId) != null));
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(viewId) != null).findFirst().get();
    }

    @Test
    public void tabsSwitchBackTwiceExitsAndGrantedLocationStartsClient() {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions and a GPS fix are set before launch, so the location client starts and reads
        // the fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        signIn("13800000071");
        MainActivity main = launch(MainActivity.class);
        await(() -> LocationUtil.getLatitude() == 31.23 && LocationUtil.getLongitude() == 121.47);

        // The search tab is the one shown first.
        assertTrue(shown(main.searchFragment));
        main.rbtHomeMycenter.performClick();
        assertTrue(shown(main.myCenterFragment));
        assertFalse(shown(main.searchFragment));
        main.rbtHomeLocation.performClick();
        assertTrue(shown(main.locationFragment));
        assertFalse(shown(main.myCenterFragment));
        main.rbtHomeSearch.performClick();
        assertTrue(shown(main.searchFragment));
        assertFalse(shown(main.locationFragment));

        // The first back press is consumed and only toasts.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次返回键退出", lastToast());
        SecurityManager old = System.getSecurityManager();
        // The second back press exits the process. This manager turns System.exit into a
        // SecurityException carrying the status, so the JVM survives. The empty checkPermission
        // allows everything else, and finally restores the previous manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("the second back press did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
    }

    @Test
    public void upToDateSaysSoOnlyWhenCheckedByHand() {
        signIn("13800000072");
        MainActivity main = launch(MainActivity.class);
        settle(500);
        // The check run at launch stays silent when up to date: no toast and no dialog.
        assertNotEquals("已是最新版本！！", lastToast());
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof UpdateAppDialog));

        // An older server version makes the check from my center report up to date.
        StandInServer.setVersion("0.9.9", "/apk/old.apk");
        main.rbtHomeMycenter.performClick();
        main.myCenterFragment.tv_my_center_updata.performClick();
        await(() -> "已是最新版本！！".equals(lastToast()));
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof UpdateAppDialog));
    }

    @Test
    public void newerVersionDownloadsApkAndOpensInstaller() throws Exception {
        // Any bytes will do; the downloaded file is compared with them.
        byte[] apk = "PK apk bytes".getBytes();
        StandInServer.setVersion("9.0.0", "/apk/app.apk");
        signIn("13800000073");
        MainActivity main = launch(MainActivity.class);
        UpdateAppDialog dialog = (UpdateAppDialog) showing(R.id.tv_update);
        // The dialog shows the server version with a "v" prefix.
        assertEquals("v9.0.0", dialog.getVersionCodeView().getText().toString());

        // The APK is not there yet: the failure is shown and the button can be tapped again.
        dialog.tvUpdate.performClick();
        await(() -> dialog.tvUpdate.isClickable());
        settle(300);
        assertEquals("下载失败,请稍后重试", dialog.tvUpdate.getText().toString());
        StandInServer.publish("/apk/app.apk", apk);
        dialog.tvUpdate.performClick();
        Intent[] install = new Intent[1];
        await(() -> {
            // Drains every started intent and keeps the ACTION_VIEW one.
            for (Intent i; (i = nextStarted(main)) != null; ) {
                if (Intent.ACTION_VIEW.equals(i.getAction())) install[0] = i; // skips the permission request
            }
            return install[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The file the installer opens holds exactly the published bytes, and the dialog has
        // closed.
        assertArrayEquals(apk, Files.readAllBytes(MainActivity.getApkFile().toPath()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void oneDayVipOfferRefusedGrantsNothingGrantedStoresVip() {
        signIn("13800000074");
        // With the promotion off, claiming the offer is refused and no VIP is stored.
        StandInServer.setPromotion(false);
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("vipActivity", true));
        showing(R.id.tv_sure).findViewById(R.id.tv_sure).performClick();
        await(() -> "活动已结束或已领取".equals(lastToast()));
        assertFalse(UserPrefs.isVipBig());
        assertEquals("", UserPrefs.getVipTime());
        main.finish();

        StandInServer.setPromotion(true);
        // With the promotion on, claiming the offer closes the dialog and stores VIP status and
        // its time.
        launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("vipActivity", true));
        Dialog offer = showing(R.id.tv_sure);
        offer.findViewById(R.id.tv_sure).performClick();
        await(() -> "领取成功".equals(lastToast()));
        assertFalse(offer.isShowing());
        assertTrue(UserPrefs.isVipBig());
        assertFalse(UserPrefs.getVipTime().isEmpty());
    }
}
