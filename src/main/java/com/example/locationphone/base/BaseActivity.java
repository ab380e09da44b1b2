/*
 * Fixes the order of page setup and adds shared navigation helpers. onCreate installs a skin-aware
 * inflater factory before super.onCreate, then runs initLayoutAndData (layout, listeners, views,
 * data) and finally afterCreate. Every launch passes through shouldLaunch, which drops a repeat of
 * the same target within 500 ms. startActivityWithCallback pairs a single pending result callback
 * with a random request code, which onActivityResult matches and clears. Runnables from post and
 * postDelayed carry this activity as their token and are removed in onDestroy, and handleEventJson
 * turns event JSON into confirmation dialogs.
 */
package com.example.locationphone.base;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.api.ApiService;
import app.http.ApiClient;
import app.prefs.UserPrefs;
import app.ui.util.LocationUtil;
import app.ui.util.SkinLayoutFactory;
import com.example.common.util.SoundUtils;
import app.dialog.ConfirmDialog;
import com.example.locationphone.bean.AuthEventBean;
import com.example.locationphone.bean.LocateEventBean;
import com.example.locationphone.ui.kefu.WebViewActivity;
import com.google.gson.Gson;

import java.util.Random;

import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * One handler is shared by all instances. Each activity tags its posts with itself as the
     * token, so onDestroy removes only its own.
     */
    public final static Handler mainHandler = new Handler(
            Looper.getMainLooper());

    /**
     * 定义一个结果回调接口
     */
    public interface ResultCallback {
        void onResult(int resultCode, @Nullable Intent data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The factory must be set before super.onCreate, because AppCompat installs its own
        // factory there and LayoutInflater accepts setFactory2 only once.
        SkinLayoutFactory skinLayoutFactory = new SkinLayoutFactory(getDelegate());
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        layoutInflater.setFactory2(skinLayoutFactory);

        super.onCreate(savedInstanceState);

        Log.e("showActivity", this.getLocalClassName());

        // Runs after super.onCreate, so the layout inflates through the factory installed above;
        // afterCreate then receives the saved state.
        initLayoutAndData();

        afterCreate(savedInstanceState);
    }

    private void hideKeyboard() {
        // 隐藏软键盘
        View view = getCurrentFocus();
        // With no focused view there is no keyboard window to hide.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 不跟随系统字体大小：字体缩放不为默认值时恢复默认配置
     */
    @Override
    public Resources getResources() {
        Resources rs = super.getResources();
        // Any font scale other than 1 is reset to defaults in place, so text ignores the system
        // font size; for example, a scale of 1.3 becomes 1.0 on the next getResources call.
        if (rs.getConfiguration().fontScale != 1f) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            rs.updateConfiguration(configuration, rs.getDisplayMetrics());
        }
        return rs;

    }

    @Override
    public void finish() {
        // Hides the keyboard while a focused view still exists, before the activity closes.
        hideKeyboard();
        super.finish();
    }

    /**
     * 加载布局id
     *
     * @return 布局资源id
     */
    public abstract int getLayoutId();

    public abstract int getTitleBarId();

    /**
     * 初始化布局和数据
     */
    public void initLayoutAndData() {
        // initListener, initView and initData run only after setContentLayout, so findViewById
        // inside them sees the inflated layout.
        setContentLayout();
        initListener();
        initView();
        initData();
    }

    /**
     * 设置当前页面的layout
     */
    public void setContentLayout() {
        // A layout id of 0 or less skips setContentView entirely.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
    }

    public abstract void initListener();

    /**
     * 初始化UI控件
     */
    public abstract void initView();

    public void afterCreate(Bundle savedInstanceState) {
    }

    /**
     * 初始化数据
     */
    public void initData() {
    }

    /**
     * 返回当前的实例
     *
     * @param <T> 当前Activity的实例
     * @return
     */
    public <T extends BaseActivity> T self() {
        // This is an unchecked cast, and T is whatever type the caller assigns to, so a wrong type
        // fails with ClassCastException at the call site.
        return (T) this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every runnable posted through post, postDelayed or postAtTime with this activity
        // as the token.
        mainHandler.removeCallbacksAndMessages(this);
    }

    public final boolean post(Runnable action) {
        return postDelayed(action, 0);
    }

    public final boolean postAtTime(Runnable action, long uptimeMillis) {
        return mainHandler.postAtTime(action, this, uptimeMillis);
    }

    public final boolean postDelayed(Runnable action, long delayMillis) {
        // Negative delays are clamped to 0; for example, postDelayed(r, -50) at uptime 1000
        // schedules the runnable for 1000.
        if (delayMillis < 0) delayMillis = 0;
        long when = SystemClock.uptimeMillis() + delayMillis;
        return postAtTime(action, when);
    }

    /**
     * 解析事件JSON
     *
     * @param eventJson
     */
    public void handleEventJson(String eventJson) {
        final Gson gson = new Gson();
        try {
            // Only the event field is read here, and Gson then parses the whole string again into
            // the bean for that event. Unknown names are ignored, and a missing field or malformed
            // JSON is printed and swallowed.
            JSONObject event = new JSONObject(eventJson);
            String eventName = event.getString("event");
            if ("auth".equals(eventName)) {
                final AuthEventBean eventBean = gson.fromJson(eventJson, AuthEventBean.class);
                showAuthDialog(eventBean);
            } else if ("locate".equals(eventName)) {
                final LocateEventBean eventBean = gson.fromJson(eventJson, LocateEventBean.class);
                showLocateDialog(eventBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAuthDialog(final AuthEventBean eventBean) {
        SoundUtils.getInstance().play("beep");
        new ConfirmDialog.ConfirmBuilder(BaseActivity.this)
                .setMessage("用户【" + eventBean.getRequester() + "】请求获取您的位置，是否同意？" +
                        "如果同意，请点击“同意”，您的位置将会发送给对方；如果不同意，请点击“不同意”，您的位置将不会发送给对方。")
                .setListener((dialog, isConfirm) -> {
                    if (isConfirm) {
                        // Agreeing uploads the location for the request id. Declining posts status
                        // 0 for that id on the io scheduler; the reply is ignored and errors are
                        // only printed.
                        LocationUtil.uploadLocation(eventBean.getRequestId());
                    } else {
                        final ApiService service = ApiClient.create(ApiService.class);
                        final String token = UserPrefs.getToken();
                        service.postAuthLocate(token, "app", eventBean.getRequestId(), 0).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(bean -> { }, Throwable::printStackTrace);
                    }
                })
                .setOkText("同意")
                .setCancelText("取消")
                .show();
    }

    private void showLocateDialog(final LocateEventBean eventBean) {
        SoundUtils.getInstance().play("beep");
        new ConfirmDialog.ConfirmBuilder(BaseActivity.this)
                .setMessage(eventBean.getAccountDesc() + "已经同意了您的定位请求，是否立即前往查看？")
                .setListener((dialog, isConfirm) -> {
                    if (isConfirm) {
                        // Opens the bean's viewUrl in the web page activity under a fixed title;
                        // the other button does nothing.
                        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                        intent.putExtra("title", "查看结果");
                        intent.putExtra("url", eventBean.getViewUrl());
                        startActivity(intent);
                    }
                })
                .setOkText("立即查看")
                .setCancelText("稍后查看")
                .show();
    }


    /**
     * 保存请求码
     */
    public int mRequestCode;
    /**
     * 结果回调
     */
    public ResultCallback mResultCallback;

    /**
     * 关闭页面
     */
    public void cancelActivity() {
        // Finishes with RESULT_OK, not RESULT_CANCELED, and no data.
        finishWithResult(Activity.RESULT_OK, null);
    }

    /**
     * 关闭页面，并返回结果码
     *
     * @param resultCode 结果码
     */
    public void finishWithResultCode(int resultCode) {
        finishWithResult(resultCode, null);
    }

    /**
     * 关闭页面，并返回结果码和结果数据
     *
     * @param resultCode 结果码
     * @param data       结果数据
     */
    public void finishWithResult(int resultCode, Intent data) {
        // The result must be set before finish so the caller receives it.
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // Plain startActivity on the platform Activity also arrives here with request code -1, so
        // the 500 ms repeat check covers every launch.
        if (shouldLaunch(intent)) {
            hideKeyboard();
            super.startActivityForResult(intent, requestCode, options);
        } else if (mResultCallback != null && requestCode == mRequestCode) {
            // A refused launch gets no result, so its callback must not stay pending.
            mResultCallback = null;
        }
    }

    /**
     * 启动一个 Activity 并获取到返回码
     */
    public void startActivityWithCallback(Intent intent, @Nullable Bundle options, ResultCallback callback) {
        // Only one callback may be pending. A second call while one waits is ignored and launches
        // nothing.
        if (mResultCallback != null) {
            return;
        }
        mResultCallback = callback;
        // The request code is random in 0 to 254, and onActivityResult fires the callback only for
        // this code.
        mRequestCode = new Random().nextInt(0x000000FF);
        startActivityForResult(intent, mRequestCode, options);
    }

    public void startActivityWithCallback(Intent intent, ResultCallback callback) {
        startActivityWithCallback(intent, null, callback);
    }

    public void startClassWithCallback(Class<? extends Activity> cls, ResultCallback callback) {
        startActivityWithCallback(new Intent(this, cls), null, callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results with other request codes, or results arriving when no callback waits, go to the
        // normal handling.
        if (mResultCallback != null && mRequestCode == requestCode) {
            mResultCallback.onResult(resultCode, data);
            // Clearing the callback after use lets the next startActivityWithCallback be accepted.
            mResultCallback = null;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Holds the last target class name (or action) recorded by shouldLaunch; mLastLaunchTime holds
     * its uptime.
     */
    public String mLastClassName;
    public long mLastLaunchTime;

    /**
     * 判断是否允许启动该 Activity
     * <p>
     * 同一个目标在 500 毫秒内重复启动时不允许启动
     */
    public boolean shouldLaunch(Intent intent) {
        ComponentName component = intent.getComponent();
        // An intent without a component falls back to its action. With neither, the launch is
        // always allowed and nothing is recorded.
        String className = (component != null) ? component.getClassName() : intent.getAction();
        if (className == null) {
            return true;
        }
        // Example: the same target at uptime 1000 and then 1300 gives 1000 < 800, which is false,
        // so the second launch is refused. The time is still updated to 1300, so a third at 1600
        // is refused too; a gap over 500 ms is needed.
        boolean shouldLaunch = !className.equals(mLastClassName) || mLastLaunchTime < SystemClock.uptimeMillis() - 500;
        mLastClassName = className;
        mLastLaunchTime = SystemClock.uptimeMillis();
        return shouldLaunch;
    }

    public void startActivityTo(Class<? extends Activity> targetActivity) {
        Intent intent = new Intent(this, targetActivity);
        startActivity(intent);
    }

    public void startActivityMaybeFinish(Class<?> targetActivityClass, boolean isFinish) {
        Intent intent = new Intent(this, targetActivityClass);
        startActivity(intent);
        if (isFinish) {
            finish();
        }
    }

    public void startActivityAndFinish(Intent intent) {
        startActivity(intent);
        finish();
    }

    public void startClassAndFinish(Class<? extends Activity> cls) {
        startActivityAndFinish(new Intent(this, cls));
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return the newest one delivered.
        setIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // getResources is called only for its side effect of resetting a non-default font scale.
        if (newConfig.fontScale != 1) //非默认值
            getResources();
    }
}
