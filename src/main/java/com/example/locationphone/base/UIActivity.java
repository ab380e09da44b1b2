/*
 * Sets up swipe-back and immersive status-bar handling, plus helpers for paging and refresh.
 * onCreate builds the swipe-back helper before BaseActivity.onCreate runs. setContentLayout
 * applies the status-bar style after the layout is inflated, adjusting the title bar when an id is
 * set. The global layout listener added there is removed in onDestroy, and back presses are
 * swallowed while a swipe is in progress.
 */
package com.example.locationphone.base;

import android.os.Build;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.example.locationphone.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;
import com.gyf.immersionbar.ImmersionBar;

public abstract class UIActivity extends BaseActivity implements BGASwipeBackHelper.Delegate, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * 刷新的页码
     **/
    public int pageNumber = 1;
    //侧滑返回辅助类
    public BGASwipeBackHelper mSwipeBackHelper;
    /**
     * 状态栏沉浸管理器
     */
    public ImmersionBar mImmersionBar;

    /**
     * 初始化滑动返回
     */
    private void initSwipeBack() {
        // Created before super.onCreate because onBackPressed and onSwipeBackLayoutExecuted() use it without a null check.
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);
        mSwipeBackHelper.setSwipeBackEnable(true);
        mSwipeBackHelper.setIsOnlyTrackingLeftEdge(true);
        mSwipeBackHelper.setIsWeChatStyle(true);
        mSwipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow);
        mSwipeBackHelper.setIsNeedShowShadow(true);
        mSwipeBackHelper.setIsShadowAlphaGradient(true);
        mSwipeBackHelper.setSwipeBackThreshold(0.3f);
        mSwipeBackHelper.setIsNavigationBarOverlap(false);
    }

    /**
     * 是否使用沉浸式
     * true 使用沉浸模式，false不使用
     */
    public boolean isImmersionEnabled() {
        return true;
    }

    /**
     * 初始化沉浸式
     */
    private ImmersionBar initImmersionBar() {
        // keyboardEnable(false, ...) leaves keyboard handling off. The status bar font colour
        // comes from isStatusBarDarkFont, which MyActivity overrides to true.
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(isStatusBarDarkFont()).keyboardEnable(false,
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Added on each initImmersionBar call; onDestroy removes it.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        return mImmersionBar;
    }

    /**
     * 设置沉浸式
     */
    public void setupImmersionBar() {
        if (isImmersionEnabled()) {
            initImmersionBar().init();
            if (getTitleBarId() > 0) {
                // Hands the title bar view to ImmersionBar so its layout allows for the status bar
                // height.
                ImmersionBar.setTitleBar(this, findViewById(getTitleBarId()));
            }
        }
    }

    /**
     * The paging counter starts at 1, and resetPage puts it back to 1 for a fresh refresh.
     */
    public void nextPage() {
        pageNumber++;
    }

    public void resetPage() {
        pageNumber = 1;
    }

    @Override
    public void setContentLayout() {
        super.setContentLayout();
        //设置沉浸式
        setupImmersionBar();
    }

    @Override
    public void onGlobalLayout() {

    }

    @Override
    public void onSwipeBackLayoutCancel() {

    }

    @Override
    public void onSwipeBackLayoutSlide(float progress) {

    }

    @Override
    public boolean isSupportSwipeBack() {
        // Returning false means the swipe-back gesture is not offered on this page unless a
        // subclass overrides it.
        return false;
    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        mSwipeBackHelper.swipeBackward();
    }

    public void finishRefreshAndLoad(SmartRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            // Stops both the load-more and refresh animations; a null layout is ignored.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    public BGASwipeBackHelper getSwipeBackHelper() {
        return mSwipeBackHelper;
    }

    public ImmersionBar getImmersionBar() {
        return mImmersionBar;
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while a swipe is sliding. Otherwise the helper's backward runs before
        // the default back handling.
        if (mSwipeBackHelper.isSliding()) {
            return;
        }
        mSwipeBackHelper.backward();
        super.onBackPressed();
    }

    public boolean isStatusBarDarkFont() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initSwipeBack();
        super.onCreate(savedInstanceState);
    }

    /**
     * 移除全局布局监听
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // removeOnGlobalLayoutListener exists only from API 16, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
