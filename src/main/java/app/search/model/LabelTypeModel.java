/*
 * Loads search types and several platform label lists for a fragment, and none of these requests
 * sends a token. Each method builds a call from ApiClient.create and pairs it with a
 * BaseBeanObserver typed to the payload and built from fragment.getMvpActivity(). It passes both
 * to RxHelper's subscribeFragment, and the RxCallback receives the BaseBean unchanged. Three
 * methods return lists, while loadLabelByType returns a single LabelBean.
 */
package app.search.model;

import com.example.locationphone.bean.LabelBean;
import com.example.locationphone.bean.SearchTypesBean;
import com.example.locationphone.mvp.BaseBean;

import app.api.ApiService;
import app.http.ApiClient;
import app.http.BaseBeanObserver;
import app.mvp.MvpFragment;
import app.mvp.RxHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Search type and label requests tied to a fragment.
 */
public class LabelTypeModel extends RxHelper {

    public LabelTypeModel(MvpFragment fragment) {
        super(fragment);
    }

    /**
     * 获取搜索类型
     */
    public void loadSearchTypes(RxCallback callback) {
        // getSearchTypes takes no arguments, and its payload is a list of SearchTypesBean rather
        // than the LabelBean used by the other methods.
        subscribeFragment(ApiClient.create(ApiService.class).getSearchTypes(),
                new BaseBeanObserver<List<SearchTypesBean>>(fragment.getMvpActivity(), true) {
                    @Override
                    public void onFailure(BaseBean<List<SearchTypesBean>> baseBean) {
                        callback.onFailure(baseBean);
                    }

                    @Override
                    public void onSuccess(BaseBean<List<SearchTypesBean>> baseBean) {
                        callback.onSuccess(baseBean);
                    }
                });
    }

    /**
     * 获取支持平台列表
     */
    public void loadLabelList(RxCallback callback) {
        subscribeFragment(ApiClient.create(ApiService.class).getLabels(),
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

    /**
     * The only method here that sends parameters, and it sends them as a map rather than as
     * positional arguments.
     */
    public void loadLabelByType(RxCallback callback) {
        // A new map is built on each call, so nothing carries between requests. The type value is
        // boxed to the Integer 5 and is fixed rather than chosen by the caller.
        Map<String, Object> map = new HashMap<>();
        map.put("type", 5);
        subscribeFragment(ApiClient.create(ApiService.class).getPlatDetail(map),
                new BaseBeanObserver<LabelBean>(fragment.getMvpActivity(), true) {
                    @Override
                    public void onFailure(BaseBean<LabelBean> baseBean) {
                        callback.onFailure(baseBean);
                    }

                    @Override
                    public void onSuccess(BaseBean<LabelBean> baseBean) {
                        callback.onSuccess(baseBean);
                    }
                });
    }

    /**
     * 获取默认平台列表
     */
    public void loadDefaultLabels(RxCallback callback) {
        // Same observer type as loadLabelList, but fetched through getPlatPhones.
        subscribeFragment(ApiClient.create(ApiService.class).getPlatPhones(),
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
