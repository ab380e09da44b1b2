/*
 * Shows the user's SOS help records as a paged pull-to-refresh list loaded through
 * WxPhoneLocationPresenter. initView sets up the adapter and listeners, and onReady loads page 1.
 * onRefresh and onLoadMore change the shared pageNum before each request. The presenter answers
 * with showWxPhoneLocations or showError, which use pageNum to choose between replacing and
 * appending rows. A request made with no saved token logs the user out instead.
 */
package com.example.locationphone.ui.history.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.locationphone.R;
import com.example.locationphone.bean.WxPhoneLocationBean;
import com.example.locationphone.mvp.BaseBean;
import com.example.locationphone.mvp.MvpActivity;
import com.example.locationphone.ui.login.activity.LoginActivity;
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.ui.util.EmptyUtils;
import app.prefs.UserPrefs;
import app.prefs.SharedPrefs;
import com.locator.app.helper.AppManager;
import app.location.presenter.WxPhoneLocationPresenter;
import app.location.view.WxPhoneLocationView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SOSHistoryActivity extends MvpActivity<WxPhoneLocationView, WxPhoneLocationPresenter> implements WxPhoneLocationView, OnRefreshLoadMoreListener {
    @BindView(R.id.tv_history_location_search)
    public TitleBar tvHistoryLocationSearch;
    @BindView(R.id.recylerView)
    public RecyclerView recylerView;
    @BindView(R.id.refreshView)
    public SmartRefreshLayout refreshView;
    public Context context;
    public BaseQuickAdapter<WxPhoneLocationBean.DataDTO, BaseViewHolder> adapter;
    /**
     * Page being requested: reset to 1 by refresh, raised by load-more, and lowered again by
     * showError when a later page fails.
     */
    public int pageNum = 1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_history_location_search_wechat;
    }

    @Override
    public int getTitleBarId() {
        return R.id.tv_history_location_search;
    }

    @Override
    public void initView() {
        context = this;
        initAdapter();
        // Load-more waits for the user's pull-up gesture instead of starting at the end of the
        // list.
        refreshView.setEnableAutoLoadMore(false);
        refreshView.setOnRefreshLoadMoreListener(this);
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setTitle("SOS求助记录");
        }
    }

    private void initAdapter() {
        // Each row shows only the record's mobile number and creation time, using the
        // item_sos_history layout.
        adapter = new BaseQuickAdapter<WxPhoneLocationBean.DataDTO, BaseViewHolder>(R.layout.item_sos_history) {
            @Override
            public void convert(@NotNull BaseViewHolder baseViewHolder, WxPhoneLocationBean.DataDTO dataDTO) {
                baseViewHolder.setText(R.id.tvMobile,dataDTO.getMobile());
                baseViewHolder.setText(R.id.tvTime,dataDTO.getCreateTime());
            }
        };
        recylerView.setLayoutManager(new LinearLayoutManager(this));
        recylerView.setAdapter(adapter);
    }

    @Override
    public void onReady() {
        requestData();
    }

    /**
     * An empty token clears stored preferences, closes the activities tracked by AppManager, opens
     * login and finishes this screen without a request. Otherwise the token and pageNum go to
     * loadSosHistory, which takes no query type.
     */
    private void requestData() {
        if (EmptyUtils.isEmpty(UserPrefs.getToken())) {
            SharedPrefs.clearAll();
            AppManager.getInstance().finishAllActivities();
            openActivity(LoginActivity.class);
            finish();
        } else {
            presenter.loadSosHistory(UserPrefs.getToken(), pageNum);
        }
    }

    @Override
    public WxPhoneLocationPresenter createPresenter() {
        return new WxPhoneLocationPresenter(this, this);
    }

    @Override
    public void showWxPhoneLocations(List<WxPhoneLocationBean.DataDTO> wxPhoneLocationBeans) {
        // Only the first-page branch sets the empty view, so an empty later page leaves the list
        // as it was.
        if (pageNum == 1) {
            refreshView.finishRefresh();
            adapter.setList(wxPhoneLocationBeans);
            if (adapter.getItemCount() == 0) {
                adapter.setEmptyView(createEmptyView());
            }
        } else {
            refreshView.finishLoadMore();
            adapter.addData(wxPhoneLocationBeans);
            // Fewer than 10 items marks the last page, so setNoMoreData gets true. Otherwise it gets false.
            if (wxPhoneLocationBeans.size() < 10) {
                refreshView.setNoMoreData(true);
            } else {
                refreshView.setNoMoreData(false);
            }
        }
    }

    @Override
    public void showError(BaseBean baseBean) {
        // On a first-page failure the list is emptied. On later pages the loaded items stay and the
        // next load-more asks for the failed page again.
        if (pageNum == 1) {
            refreshView.finishRefresh();
            adapter.getData().clear();
            adapter.setEmptyView(createEmptyView());
        } else {
            pageNum--;
            refreshView.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // A pull-down restarts from page 1, so the next result replaces the list.
        pageNum=1;
        requestData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Raised before the request so the callbacks see the page being loaded.
        pageNum++;
        requestData();
    }

    /**
     * Inflated without a parent, giving a new view on each call.
     */
    private View createEmptyView() {
        return LayoutInflater.from(context).inflate(R.layout.layout_empty, null);
    }
}
