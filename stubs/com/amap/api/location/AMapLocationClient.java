// Stand-in for the AMap location SDK (com.amap.api.location): only the members this app calls.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;

/**
 * Takes the newest last-known fix of the enabled providers that the option's mode allows, and
 * hands it to the listener on the main thread at once and then every interval until stopped.
 */
public class AMapLocationClient {
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            AMapLocationListener target = listener;
            if (target != null) {
                target.onLocationChanged(locate());
            }
            // The task keeps repeating after a failed fix too; this option has no once-only mode,
            // unlike AMap's setOnceLocation.
            main.postDelayed(this, option.interval);
        }
    };

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        main.removeCallbacks(fix);
        main.post(fix);
    }

    public void stopLocation() {
        main.removeCallbacks(fix);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        Location best = null;
        try {
            // Reads only cached last-known fixes and never requests new ones; AMap's client runs
            // its own positioning and returns a fresh result.
            for (String provider : manager.getProviders(true)) {
                boolean gps = LocationManager.GPS_PROVIDER.equals(provider);
                if (gps ? option.mode == AMapLocationMode.Battery_Saving : option.mode == AMapLocationMode.Device_Sensors) {
                    continue;
                }
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation(12, "缺少定位权限: " + e.getMessage());
        }
        return best != null ? new AMapLocation(best) : new AMapLocation(6, "没有可用的定位结果");
    }
}
