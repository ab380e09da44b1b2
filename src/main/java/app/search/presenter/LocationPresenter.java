/*
 * Feeds the location tab: loadLabels and loadLocations each fire one LocationModel request and
 * hand the data to SearchResultView. The two are independent, so either may run first or on its
 * own.
 */
package app.search.presenter;

import com.example.locationphone.bean.LabelBean;
import com.example.locationphone.bean.LocationBean;
import com.example.locationphone.mvp.BaseBean;

import app.mvp.BasePresenter;
import app.mvp.MvpFragment;
import app.mvp.RxHelper;
import app.search.model.LocationModel;
import app.search.view.SearchResultView;

import java.util.List;

/**
 * The location tab's notices and the user's own uploaded locations.
 */
public class LocationPresenter extends BasePresenter<SearchResultView> {

    public SearchResultView view;
    public LocationModel model;

    /**
     * The fragment goes only to the model, and the presenter keeps just the view.
     */
    public LocationPresenter(SearchResultView view, MvpFragment fragment) {
        this.view = view;
        model = new LocationModel(fragment);
    }

    public void loadLabels() {
        model.loadLabels(new RxHelper.RxCallback<List<LabelBean>>() {
            @Override
            public void onSuccess(BaseBean<List<LabelBean>> baseBean) {
                view.showLabels(baseBean.getData());
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                // Label failures go to showLabelError, separate from showError, so one failing
                // request does not stand in for the other.
                view.showLabelError(baseBean);
            }
        });
    }

    /**
     * token selects whose uploaded locations come back.
     */
    public void loadLocations(String token) {
        model.loadLocations(token, new RxHelper.RxCallback<List<LocationBean>>() {
            @Override
            public void onSuccess(BaseBean<List<LocationBean>> baseBean) {
                view.showLocations(baseBean.getData());
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.showError(baseBean);
            }
        });
    }
}
