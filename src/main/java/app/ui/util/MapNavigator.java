package app.ui.util;

import android.content.Context;
import android.content.Intent;

import com.example.locationphone.R;

import java.net.URISyntaxException;

/**
 * 地图辅助工具类
 */

public class MapNavigator {
    //各地图应用的ID
    public static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";//百度地图
    public static final String AMAP_PACKAGE = "com.autonavi.minimap";//高德地图
    public static final String TENCENT_MAP_PACKAGE = "com.tencent.map";//腾讯地图

    /**
     * 导航至该地
     *
     * @param context
     * @param latlng  坐标
     */
    public static void navigateBaidu(Context context, double[] latlng) {
        //百度URI
        double[] baiduLatlng = CoordinateUtil.convert(latlng[0], latlng[1]);
        // latlng is {latitude, longitude}. Only this target converts it through
        // CoordinateUtil.convert; Amap and Tencent get it unchanged.
        StringBuilder sb = new StringBuilder();
        sb.append("intent://");
        sb.append("map/direction?");
        sb.append("destination=latlng:");
        sb.append(baiduLatlng[0]).append(",");
        sb.append(baiduLatlng[1]);
        sb.append("&region=");
        sb.append("&src=");
        sb.append(context.getResources().getString(R.string.app_name));
        sb.append("#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
        try {
            // Only URI parsing failure leads to the Tencent fallback; an exception from
            // startActivity reaches the caller.
            Intent intent = Intent.getIntent(sb.toString());
            context.startActivity(intent); // 启动调用
        } catch (URISyntaxException ignored) {
            //URI解析失败时改用腾讯地图
            navigateTencent(context, latlng);
        }

    }

    /**
     * 导航至该地
     */
    public static void navigateAmap( Context context, double[] latlng) {
        // Fallback order on a parse failure: Amap, then Baidu, then Tencent, then a toast.
        try {
            //高德URI
            StringBuilder sb = new StringBuilder();
            sb.append("androidamap://navi?");
            sb.append("sourceApplication=");
            sb.append(context.getResources().getString(R.string.app_name));
            sb.append("&lat=");
            sb.append(latlng[0]);
            sb.append("&lon=");
            sb.append(latlng[1]);
            Intent intent = Intent.getIntent(sb.toString());
            context.startActivity(intent); // 启动调用
        } catch (URISyntaxException ignored) {
            //URI解析失败时改用百度地图
            navigateBaidu(context, latlng);
        }
    }

    /**
     * 导航至该地
     */
    public static void navigateTencent(Context context, double[] latlng) {
        //腾讯Web API URI
        StringBuilder sb = new StringBuilder();
        sb.append("routeplan?");
        sb.append("from=");
        sb.append("&fromcoord=");
        sb.append("&to=");
        sb.append("&tocoord=");
        //终点坐标,
        sb.append(latlng[0]);
        sb.append(",");
        sb.append(latlng[1]);
        sb.append("&policy=");
        sb.append(1);
        //驾车路线策略
        //referer    调用来源
        String url = "qqmap://map/" + sb.toString() + "&referer=" + context.getResources().getString(R.string.app_name);
        try {
            Intent intent = Intent.parseUri(url, 0);
            context.startActivity(intent); // 启动调用
        } catch (URISyntaxException ignored) {
            // Shown only when the URI fails to parse.
            ToastUtils.showShort("你似乎没有安装地图软件，无法一键导航");
        }
    }
}
