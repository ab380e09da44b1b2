/*
 * Lists the user's past location queries of one type in a pull-to-refresh list, fetched one page
 * at a time through LocatePresenter. onCreate reads the query type from the intent, initView
 * builds the adapter and the refresh listeners, and onReady asks for page 1. pageNum is the state
 * every path shares: onRefresh resets it to 1 and onLoadMore raises it before requestData runs.
 * The presenter's callbacks, showLocates and showError, branch on pageNum to decide whether rows
 * are replaced or appended. Every request first checks for a saved token and sends the user to
 * login when there is none.
 */
package com.example.locationphone.ui.history.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.locationphone.R;
import com.example.locationphone.bean.LocateBean;
import com.example.locationphone.mvp.BaseBean;
import com.example.locationphone.mvp.MvpActivity;
import com.example.locationphone.ui.kefu.WebViewActivity;
import com.example.locationphone.ui.login.activity.LoginActivity;
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.ui.util.EmptyUtils;
import app.prefs.UserPrefs;
import app.prefs.SharedPrefs;
import com.locator.app.helper.AppManager;
import app.location.presenter.LocatePresenter;
import app.location.view.LocateView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class QueryHistoryActivity extends MvpActivity<QueryHistoryActivity, LocatePresenter> implements LocateView, OnRefreshLoadMoreListener {
    @BindView(R.id.tb_history)
    public TitleBar tbHistory;
    @BindView(R.id.recylerView)
    public RecyclerView recylerView;
    @BindView(R.id.refreshView)
    public SmartRefreshLayout refreshView;
    public Context context;
    /**
     * Page of the request in flight or last made, starting at 1. showError steps it back when a
     * later page fails, so a failed page 3 leaves it at 2.
     */
    public int pageNum = 1;
    /**
     * Filled from the intent extra "type" in onCreate, defaulting to 0, and sent unchanged with
     * every page request.
     */
    public int type;//查询类型
    public BaseQuickAdapter<LocateBean, BaseViewHolder> adapter;

    @Override
    public LocatePresenter createPresenter() {
        return new LocatePresenter(this, this);
    }

    @Override
    public void onReady() {
        requestData();
    }

    /**
     * With no saved token the session is wiped: stored preferences are cleared, the activities
     * AppManager tracks are closed, login opens and this screen finishes, so no request is sent.
     * Otherwise the token, type and pageNum go to the presenter, whose answer arrives in
     * showLocates or showError.
     */
    private void requestData() {
        if (EmptyUtils.isEmpty(UserPrefs.getToken())) {
            SharedPrefs.clearAll();
            AppManager.getInstance().finishAllActivities();
            openActivity(LoginActivity.class);
            finish();
        } else {
            presenter.loadRequestHistory(UserPrefs.getToken(), type,pageNum);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_query_history;
    }

    @Override
    public int getTitleBarId() {
        return R.id.tb_history;
    }

    @Override
    public void initView() {
        context = this;
        initAdapter();
        // Load-more then starts only when the user pulls up at the bottom, not on reaching the end
        // of the list.
        refreshView.setEnableAutoLoadMore(false);
        refreshView.setOnRefreshLoadMoreListener(this);
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            // The caller's "title" extra gets a fixed suffix appended.
            titleBar.setTitle(getIntent().getStringExtra("title")+"记录");
        }
    }

    private void initAdapter() {
        // Each row is bound from one LocateBean using the item_locate layout.
        adapter = new BaseQuickAdapter<LocateBean, BaseViewHolder>(R.layout.item_locate) {
            @Override
            public void convert(@NotNull BaseViewHolder baseViewHolder, LocateBean locateBean) {
                String mobile = locateBean.getMobile();
                String wechat = locateBean.getWechat();
                String qq = locateBean.getQq();
                // The account line shows the first of mobile, WeChat or QQ that is non-null,
                // checked in that order. Only a mobile entry can show the region line, and that
                // line is hidden when the region text is empty.
                if (mobile != null) {
                    baseViewHolder.setText(R.id.tv_acc, "手机号：" + mobile);
                    String gsd = locateBean.getGsd();
                    baseViewHolder.setText(R.id.tv_gsd, "归属地：" + gsd);
                    baseViewHolder.setGone(R.id.tv_gsd, TextUtils.isEmpty(gsd));
                } else if (wechat != null) {
                    baseViewHolder.setText(R.id.tv_acc, "微信号：" + wechat);
                    baseViewHolder.setGone(R.id.tv_gsd, true);
                } else {
                    baseViewHolder.setText(R.id.tv_acc, "QQ号：" + qq);
                    baseViewHolder.setGone(R.id.tv_gsd, true);
                }
                Double lng = locateBean.getLng();
                Double lat = locateBean.getLat();
                // A row counts as located only when both coordinates are present. Then the view
                // button appears and the coordinates are shown longitude first, so lng 116.4 and
                // lat 39.9 give "116.4, 39.9". Otherwise the row shows a waiting status and hides
                // the button.
                if (lat != null && lng != null) {
                    baseViewHolder.setText(R.id.tv_status, "定位成功");
                    //显示查看按钮
                    baseViewHolder.setGone(R.id.tv_view, false);
                    baseViewHolder.setText(R.id.tv_lng_lat, lng + ", " + lat);
                } else {
                    baseViewHolder.setText(R.id.tv_status, "等待授权");
                    //隐藏查看按钮
                    baseViewHolder.setGone(R.id.tv_view, true);
                    baseViewHolder.setText(R.id.tv_lng_lat, "等待授权定位");
                }
                baseViewHolder.setText(R.id.tv_time,locateBean.getCreateTime());
                // The listener is set again on every bind, so a recycled row opens the viewUrl of
                // the bean it now shows, in WebViewActivity.
                baseViewHolder.getView(R.id.tv_view).setOnClickListener(v -> {
                    Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                    intent.putExtra("title", "查看结果");
                    intent.putExtra("url", locateBean.getViewUrl());
                    startActivity(intent);
                });
            }
        };

        recylerView.setLayoutManager(new LinearLayoutManager(this));
        recylerView.setAdapter(adapter);
    }

    @Override
    public void showLocates(List<LocateBean> locateBeans) {
        // Page 1 replaces the whole list and ends the refresh animation. Later pages append and
        // end the load-more animation.
        if (pageNum == 1) {
            refreshView.finishRefresh();
            adapter.setList(locateBeans);
            if (adapter.getItemCount() == 0) {
                adapter.setEmptyView(createEmptyView());
            }
        } else {
            refreshView.finishLoadMore();
            adapter.addData(locateBeans);
            // A later page with fewer than 10 items is treated as the last one, so setNoMoreData gets true. A
            // full page of 10 gets false.
            if (locateBeans.size() < 10) {
                refreshView.setNoMoreData(true);
            } else {
                refreshView.setNoMoreData(false);
            }
        }
        // Runs after either branch, so a load-more into a list that is still empty also gets the
        // empty view.
        if (adapter.getItemCount() == 0) {
            adapter.setEmptyView(createEmptyView());
        }
    }

    @Override
    public void showError(BaseBean baseBean) {
        // A failed first page clears the list and shows the empty view. A failed later page keeps
        // the items already loaded, and the next load-more asks for that page again.
        if (pageNum == 1) {
            refreshView.finishRefresh();
            adapter.getData().clear();
            adapter.setEmptyView(createEmptyView());
        } else {
            pageNum--;
            refreshView.finishLoadMore();
        }
    }

    /**
     * Inflated fresh on each call with no parent view, so each setEmptyView gets its own instance.
     */
    private View createEmptyView() {
        return LayoutInflater.from(context).inflate(R.layout.layout_empty, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the field already holds the intent value while the base
        // class's creation steps run.
        type = getIntent().getIntExtra("type",0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        pageNum=1;
        requestData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        pageNum++;
        requestData();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
