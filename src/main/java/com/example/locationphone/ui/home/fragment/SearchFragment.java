/*
 * Shows the search tab: the server's search types in a two-column grid, and a notice line.
 * initView builds the adapter and finds the views; initData then asks SearchTypePresenter for the
 * types and the notice, and the presenter answers through the LabelView methods, where
 * showSearchTypes fills the grid and showLabel sets the notice text. Tapping a type sends that
 * SearchTypesBean to NewSearchActivity as the "data" extra. The other LabelView callbacks are
 * empty, so a failed load leaves the grid and notice unchanged.
 */
package com.example.locationphone.ui.home.fragment;

import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.locationphone.R;
import com.example.locationphone.bean.LabelBean;
import com.example.locationphone.bean.SearchTypesBean;
import com.example.locationphone.mvp.BaseBean;
import com.example.locationphone.ui.search.NewSearchActivity;
import com.example.locationphone.ui.search.activity.VipActivity;

import app.mvp.MvpFragment;
import app.search.listener.SearchClickListener;
import app.search.presenter.SearchTypePresenter;
import app.search.view.LabelView;

import java.util.List;

/**
 * The search tab: the search types from the server, a tap opening NewSearchActivity for that type,
 * and the tab's notice, whose tap opens VipActivity.
 */
public class SearchFragment extends MvpFragment<LabelView, SearchTypePresenter> implements LabelView {

    /**
     * Created in initView and filled by showSearchTypes; the click handler reads the adapter's
     * current list by position.
     */
    public BaseQuickAdapter<SearchTypesBean, BaseViewHolder> typeAdapter;
    /**
     * Assigned in initView; showLabel writes into it, so the label must not arrive before initView
     * has run.
     */
    public TextView tvNotice;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public SearchTypePresenter createPresenter() {
        // The fragment is passed to the presenter as both the view and the host.
        return new SearchTypePresenter(this, this);
    }

    @Override
    public void initView() {
        typeAdapter = new BaseQuickAdapter<SearchTypesBean, BaseViewHolder>(R.layout.item_search_type) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, SearchTypesBean item) {
                // Only the name is bound; image and hint are carried on to the next screen but not
                // shown here.
                holder.setText(R.id.tv_search_type_name, item.getName());
            }
        };
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getContext(), NewSearchActivity.class);
            // SearchTypesBean is Parcelable, so the whole item travels under the key "data", and
            // the receiving screen must read that key.
            intent.putExtra("data", typeAdapter.getData().get(position));
            startActivity(intent);
        });
        // Views are found under getView(), so this step needs the layout to be inflated already.
        RecyclerView rvSearchType = getView().findViewById(R.id.rv_search_type);
        // Two columns, so positions 0 and 1 share the first row.
        rvSearchType.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvSearchType.setAdapter(typeAdapter);
        tvNotice = getView().findViewById(R.id.tv_search_notice);
        // SearchClickListener forwards the tap to this lambda, which opens VipActivity.
        tvNotice.setOnClickListener(new SearchClickListener(() -> openActivity(VipActivity.class)));
    }

    @Override
    public void initData() {
        // Both requests go out together, so their replies can arrive in either order; each reply
        // updates only its own view.
        presenter.loadSearchTypes();
        presenter.loadNotice();
    }

    @Override
    public void showSearchTypes(List<SearchTypesBean> data) {
        // setList replaces the whole list, so loading again does not append duplicates.
        typeAdapter.setList(data);
    }

    /**
     * A failed type load leaves the grid as it was.
     */
    @Override
    public void showTypesError(BaseBean baseBean) {
    }

    @Override
    public void showLabelList(List<LabelBean> data, boolean refresh) {
    }

    @Override
    public void showLabelError(BaseBean baseBean) {
    }

    @Override
    public void showLabels(List<LabelBean> data) {
    }

    @Override
    public void showDefaultLabelError(BaseBean baseBean) {
    }

    @Override
    public void showListError(BaseBean baseBean) {
    }

    @Override
    public void showLabel(LabelBean data, boolean finish) {
        // Only the label text is shown; the finish flag is not read here.
        tvNotice.setText(data.getLabel());
    }

    /**
     * What SearchClickListener forwards a click to.
     */
    public interface PurchaseNoticeCallback {
        void onPurchaseNoticeClick();
    }
}
