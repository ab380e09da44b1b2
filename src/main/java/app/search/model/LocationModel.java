/*
 * Fetches search locations for a token and a label list through two ApiService endpoints. Each
 * result is forwarded unchanged from a typed BaseBeanObserver to the caller's raw RxCallback
 * through RxHelper's subscribeFragment.
 */
package app.search.model;

import com.example.locationphone.bean.LabelBean;
import com.example.locationphone.bean.LocationBean;
import com.example.locationphone.mvp.BaseBean;

import app.api.ApiService;
import app.http.ApiClient;
import app.http.BaseBeanObserver;
import app.mvp.MvpFragment;
import app.mvp.RxHelper;

import java.util.List;

/**
 * Requests tied to a fragment. Observers are built from fragment.getMvpActivity().
 */
public class LocationModel extends RxHelper {

    /**
     * The fragment is passed up to RxHelper and read back as the fragment field that both methods
     * use.
     */
    public LocationModel(MvpFragment fragment) {
        super(fragment);
    }

    /**
     * 获取搜索结果
     */
    public void loadLocations(String token, RxCallback callback) {
        // The token goes to getSearchLocation unchanged. The result is a list of
        // LocationBean.
        subscribeFragment(ApiClient.create(ApiService.class).getSearchLocation(token),
                new BaseBeanObserver<List<LocationBean>>(fragment.getMvpActivity(), true) {
                    @Override
                    public void onFailure(BaseBean<List<LocationBean>> baseBean) {
                        callback.onFailure(baseBean);
                    }

                    // The whole BaseBean goes to the callback, and unwrapping the LocationBean
                    // list is left to the caller.
                    @Override
                    public void onSuccess(BaseBean<List<LocationBean>> baseBean) {
                        callback.onSuccess(baseBean);
                    }
                });
    }

    /**
     * 获取平台类型
     */
    public void loadLabels(RxCallback callback) {
        // The label list is read from getNotice and typed as a list of LabelBean; no token is
        // sent.
        subscribeFragment(ApiClient.create(ApiService.class).getNotice(),
                new BaseBeanObserver<List<LabelBean>>(fragment.getMvpActivity(), true) {
                    @Override
                    public void onFailure(BaseBean<List<LabelBean>> baseBean) {
                        callback.onFailure(baseBean);
                    }

                    @Override
                    public void onSuccess(BaseBean<List<LabelBean>> baseBean) {
                        callback.onSuccess(baseBean);
                    }
                });
    }

}
