package app.ui.util;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.NonNull;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import app.api.ApiService;
import app.http.ApiClient;
import app.prefs.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Holds the last successful fix in static fields and one shared client; every registered listener
 * is told of each successful fix.
 */
public class LocationUtil {
    public static double latitude;
    public static double longitude;
    public static AMapLocationClientOption locationOption = null;
    public static List<LocationCallback> listeners = new ArrayList<>();
    /**
     * Zero lets the first fix after startup or release() upload without waiting for the one-minute
     * window.
     */
    public static long lastUploadTime = 0;

    public static void addListener(LocationCallback listener) {
        listeners.add(listener);
    }

    /**
     * Resetting lastUploadTime makes the first fix after the next init() upload at once.
     */
    public static void release() {
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        locationClient = null;
        lastUploadTime = 0;
    }

    public static void removeListener(LocationCallback listener) {
        listeners.remove(listener);
    }

    public static double getLatitude() {
        return latitude;
    }

    public static double getLongitude() {
        return longitude;
    }

    /**
     * Runs only while no client exists; later calls return early until release() clears it.
     */
    public static void init(Context context) {
        if (locationClient != null) {
            return;
        }
        Log.d("LocationUtil", "初始化定位");
        //初始化client
        try {
            locationClient = new AMapLocationClient(context);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        locationClient.setLocationListener(locationListener);
        // 设置定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位间隔,单位毫秒
        locationOption.setInterval(3000);

        // Applies the high-accuracy option with a 3000 ms interval and starts updates.
        restartLocation();
    }

    public static void restartLocation() {
        // 设置定位参数
        if (locationClient != null) {
            locationClient.setLocationOption(locationOption);
            // Stopping first turns this into a restart when updates are already running.
            locationClient.stopLocation();
            locationClient.startLocation();
        }

    }

    //声明AMapLocationClient类对象
    public static AMapLocationClient locationClient = null;
    //声明定位回调监听器
    public static AMapLocationListener locationListener = location -> {
        if (null != location) {

            // Zero means success; on error the stored coordinates keep the last good fix.
            if (location.getErrorCode() == 0) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                Log.d("LocationUtil", "定位成功: " + latitude + ", " + longitude);
                // With a fix every 3 s and a 60 s throttle, about one fix in twenty is uploaded.
                uploadLocation(null);
                // The try wraps the whole loop, so an exception from one listener skips the rest.
                // The loop walks a copy, so a listener may add or remove listeners from its callback.
                try {
                    for (LocationCallback listener : new ArrayList<>(listeners)) {
                        listener.onLocationChanged(latitude, longitude);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                //定位失败
                Log.e("AmapError", "location Error, ErrCode:"
                        + location.getErrorCode() + ", errInfo:"
                        + location.getErrorInfo());
            }
        }
    };

    /**
     * Needs a token. An answer to a request (orderId given) is posted at once and leaves the
     * minute alone. For routine uploads the timestamp is set before the async post, so a post that
     * fails or is skipped for lack of coordinates still uses up the minute.
     */
    public static void uploadLocation(Long orderId) {//例行上传每分钟只能一次
        String token = UserPrefs.getToken();
        if (EmptyUtils.isEmpty(token)) {
            return;
        }
        if (orderId == null) {
            if (System.currentTimeMillis() - lastUploadTime < 60 * 1000) {
                return;
            }
            lastUploadTime = System.currentTimeMillis();
        }
        AsyncTask.execute(() -> {
            Log.d("LocationUtil", "上传定位: " + latitude + ", " + longitude);
            try {
                // Values of zero or below count as missing; zero is also the value before any fix.
                // Without an order id nothing is sent; with one, the nulls are posted.
                Double lat = latitude > 0 ? latitude : null;
                Double lng = longitude > 0 ? longitude : null;
                if (lat == null || lng == null) {
                    if (orderId == null) {
                        return;
                    }
                }
                // The last argument is 1 when an order id is given and 0 otherwise; the response
                // is not handled.
                ApiClient.create(ApiService.class).postLocation(token, lat, lng, orderId, orderId == null ? 0 : 1).subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Object o) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public interface LocationCallback {
        void onLocationChanged(double latitude, double longitude);
    }
}
