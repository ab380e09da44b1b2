/*
 * Configures app-wide services once per process. The static block installs default pull-to-refresh
 * header and footer builders. onCreate then stores the singleton, registers the load-state
 * placeholders, gives the toast helper its context, and starts the share, push and crash-report
 * SDKs only when the privacy flag is set. A lifecycle callback keeps live activities in creation
 * order, so getTopActivity can return the newest one. The share app id and secret sit in static
 * fields that setWechatConfig can replace at runtime.
 */
package com.example.locationphone;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import app.placeholder.EmptyPlaceholder;
import app.placeholder.ErrorPlaceholder;
import app.placeholder.TimeoutPlaceholder;
import app.prefs.UserPrefs;
import app.ui.util.ToastUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends MultiDexApplication {

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Called for each SmartRefreshLayout that has no header of its own; the static
                // block that registers it runs when the class loads, before onCreate.
                return new MaterialHeader(context);
            }
        });

        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // Every default footer gets its icons sized to 20 through setDrawableSize.
                return new ClassicsFooter(context).setDrawableSize(20.0F);
            }
        });
    }

    /**
     * Holds activities in creation order. Each is added in onActivityCreated and removed in
     * onActivityDestroyed, so the last entry is the newest activity not yet destroyed.
     */
    public List<Activity> activities = new ArrayList<>();

    /**
     * Set at the start of onCreate; getInstance returns null before that.
     */
    public static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }


    /**
     * Read by initShare; setWechatConfig replaces it together with the secret.
     */
    public static String wechatAppId = "YOUR_WECHAT_APP_ID";
    public static String wechatAppSecret = "YOUR_WECHAT_APP_SECRET";

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        initModules();
        initTools();

        // SDK start is gated on UserPrefs.isPrivacy(). When that is false nothing starts them
        // here, and the public initThirdParty can be called later.
        if (UserPrefs.isPrivacy()) {
            initThirdParty();
        }

        activities.clear();
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                activities.remove(activity);
            }
        });
    }

    private void initTools() {
        ToastUtils.setContext(this);
    }

    private void initModules() {
        com.kingja.loadsir.core.LoadSir.beginBuilder()
                .addCallback(new ErrorPlaceholder())
                .addCallback(new EmptyPlaceholder())
                .addCallback(new TimeoutPlaceholder())
                .commit();
    }


    private void initShare() {
        UMShareAPI.get(this);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(false);//开调试模式，会在logcat打印日志，线上版本不开启
        UMConfigure.setEncryptEnabled(false);
        PlatformConfig.setWeixin(wechatAppId, wechatAppSecret);
        PlatformConfig.setWXFileProvider("com.example.locationphone.fileProvider");
    }

    /**
     * Stores the pair and passes it to PlatformConfig at once, so the new values apply whether or
     * not initShare has already run.
     */
    public static void setWechatConfig(String appId, String appSecret) {
        wechatAppId = appId;
        wechatAppSecret = appSecret;
        PlatformConfig.setWeixin(appId, appSecret);
    }

    public Activity getTopActivity() {
        // Returns null when no activity is alive; otherwise returns the most recently created one,
        // which need not be the one in the foreground.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Starts the share setup first, then push with debug logging off, then crash reporting with
     * its debug flag false; each gets this application as context.
     */
    public void initThirdParty() {
        initShare();
        //极光推送
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

        //腾讯bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

    }

}
