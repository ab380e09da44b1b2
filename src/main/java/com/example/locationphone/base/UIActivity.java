package com.example.locationphone.base;

import android.os.Build;
import android.os.Bundle;
import android.view.ViewTreeObserver;

import com.example.locationphone.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import h.j.a.i_2;

public abstract class UIActivity extends BaseActivity implements g.b.c.b.b_2, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * 刷新的页码
     **/
    public int pageNumber = 1;
    //侧滑返回辅助类
    public g.b.c.b mSwipeBackHelper;
    /**
     * 状态栏沉浸管理器
     */
    public i_2 mImmersionBar;

    /**
     * 初始化滑动返回
     */
    private void initSwipeBack() {
        // Created before super.onCreate because onBackPressed and v() use it without a null check.
        mSwipeBackHelper = new g.b.c.b(this, this);
        mSwipeBackHelper.z(true);
        mSwipeBackHelper.v(true);
        mSwipeBackHelper.x(true);
        mSwipeBackHelper.y(R.drawable.bga_sbl_shadow);
        mSwipeBackHelper.u(true);
        mSwipeBackHelper.w(true);
        mSwipeBackHelper.A(0.3f);
        mSwipeBackHelper.t(false);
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
    private i_2 initImmersionBar() {
        mImmersionBar = i_2.Y2(this).C2(isStatusBarDarkFont()).d1(false, 34);
        // Added every time this runs. Only one removal happens, in onDestroy.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        return mImmersionBar;
    }

    /**
     * 设置沉浸式
     */
    public void setupImmersionBar() {
        if (isImmersionEnabled()) {
            initImmersionBar().P0();
            if (getTitleBarId() > 0) {
                // The title bar view gets its own handling only when a positive title bar id is
                // given.
                i_2.a2(this, findViewById(getTitleBarId()));
            }
        }
    }

    public void nextPage() {
        pageNumber++;
    }

    public void resetPage() {
        pageNumber = 1;
    }

    @Override
    public void setContentLayout() {
        // Runs after the content view is set because it looks up the title bar view.
        super.setContentLayout();
        //设置沉浸式
        setupImmersionBar();
    }

    @Override
    public void onGlobalLayout() {

    }

    @Override
    public void K0() {

    }

    @Override
    public void b1(float progress) {

    }

    @Override
    public boolean u0() {
        return false;
    }

    @Override
    public void v() {
        mSwipeBackHelper.B();
    }

    public void finishRefreshAndLoad(SmartRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayout.g();
            com.example.locationphone.R();
        }
    }

    public g.b.c.b getSwipeBackHelper() {
        return mSwipeBackHelper;
    }

    public i_2 getImmersionBar() {
        return mImmersionBar;
    }

    @Override
    public void onBackPressed() {
        if (mSwipeBackHelper.s()) {
            return;
        }
        mSwipeBackHelper.c();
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
        // removeOnGlobalLayoutListener exists only from API 16 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
