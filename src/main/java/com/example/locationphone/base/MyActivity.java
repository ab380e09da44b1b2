/*
 * Adds lifecycle-bound Rx streams, view binding, event-bus registration, title-bar wiring and
 * app-wide activity tracking on top of UIActivity. Each lifecycle callback pushes the matching
 * ActivityEvent into a BehaviorSubject, which bindToLifecycle and bindUntilEvent use to end
 * subscriptions. setContentLayout, run during onCreate through BaseActivity, binds views,
 * registers with EventBus and forces portrait when no orientation was requested. onDestroy undoes
 * the binding, the registration and the tracking.
 */
package com.example.locationphone.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.locator.app.helper.AppManager;
import app.ui.util.AppUtils;
import com.example.locationphone.MyApplication;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import app.ui.util.ToastUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * 描述:     Activity基类
 */
public abstract class MyActivity extends UIActivity implements OnTitleBarListener,
        LifecycleProvider<ActivityEvent> {

    /**
     * Replays the latest lifecycle event to new subscribers; lifecycle() exposes it read-only
     * through hide().
     */
    public final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    public Unbinder unbinder;

    @Override
    @NonNull
    @CheckResult
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends the stream at the event that pairs with the current one; for example, a
        // subscription made after CREATE completes on DESTROY, and one made after RESUME completes
        // on PAUSE.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @Override
    @NonNull
    @CheckResult
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    @CheckResult
    public Observable<ActivityEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return true;
    }


    /**
     * 获取全局Application
     */
    public final MyApplication getMyApplication() {
        return (MyApplication) getApplication();
    }

    /**
     * 获取标题栏
     */
    @Nullable
    public TitleBar getTitleBar() {
        // Returns null when no title bar id is given or when the view with that id is not a
        // TitleBar.
        if (getTitleBarId() <= 0 || !(findViewById(getTitleBarId()) instanceof TitleBar)) {
            return null;
        }
        return findViewById(getTitleBarId());
    }

    /**
     * 未指定方向时使用竖屏
     */
    public void setPortraitOrientation() {
        // Keeps any orientation already requested; only an unspecified orientation becomes
        // portrait.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    /**
     * 打印错误日志
     */
    public void logError(Object e) {
        // Logs only in debuggable builds, and a null argument is logged as the text null.
        if (AppUtils.isDebuggable(this)) {
            Log.e(getClass().getSimpleName(), (e != null) ? e.toString() : "null");
        }
    }

    /**
     * 显示短暂的Toast
     */
    public void showToastRes(int resource) {
        ToastUtils.showShort(getString(resource));
    }

    /**
     * 显示短暂的Toast
     */
    public void showToastText(CharSequence text) {
        ToastUtils.showShort(String.valueOf(text));
    }

    /**
     * 显示短暂的Toast
     */
    public void showToastObject(Object object) {
        ToastUtils.showShort(String.valueOf(object));
    }


    @Override
    public void setContentLayout() {
        super.setContentLayout();
        // Routes title bar clicks to onLeftClick, onTitleClick and onRightClick below.
        if (getTitleBarId() > 0 && findViewById(getTitleBarId()) instanceof TitleBar) {
            ((TitleBar) findViewById(getTitleBarId())).setOnTitleBarListener(this);
        }

        // Binding runs after super.setContentLayout has inflated the layout, so the bound views
        // exist.
        unbinder = ButterKnife.bind(this);

        try {
            // Registration is skipped if this activity is already registered. The
            // EventBusException that EventBus throws for a class without subscriber methods is
            // ignored, so such pages still open.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException e) {
            //ignoreException
        }

        setPortraitOrientation();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        //将Activity添加到进程管理中
        AppManager.getInstance().addActivity(this);

        // Tracked in AppManager before super.onCreate, so the activity is registered while its
        // layout and data are set up; CREATE is emitted only after all of that finishes.
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @CallSuper
    @Override
    public void onDestroy() {
        //先发出销毁事件，然后再解绑
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        // DESTROY is emitted before super.onDestroy, so bound streams end while views are still
        // bound.
        super.onDestroy();

        if (unbinder != null) {
            unbinder.unbind();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        //将Activity从进程管理中移除
        AppManager.getInstance().removeActivity(this);
    }

    @CallSuper
    @Override
    public void onPause() {
        // PAUSE and STOP are emitted before the super call, and START and RESUME after it, so
        // streams see each event at the edge of the visible state.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @CallSuper
    @Override
    public void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    public void setTitle(int id) {
        setTitle(getText(id));
    }

    @Override
    public void setTitle(CharSequence title) {
        // Sets the window title and mirrors it on the title bar when one exists.
        super.setTitle(title);
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    @Override
    public void onLeftClick(View v) {
        // The left title-bar button acts as back, which UIActivity ignores during a swipe.
        onBackPressed();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {
    }

}
