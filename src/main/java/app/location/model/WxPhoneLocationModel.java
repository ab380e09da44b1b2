package app.location.model;

import com.example.locationphone.bean.HistoryLocationBean;
import com.example.locationphone.bean.WxPhoneLocationBean;
import com.example.locationphone.mvp.BaseBean;
import com.example.locationphone.mvp.MvpActivity;

import app.api.ApiService;
import app.http.ApiClient;
import app.http.BaseBeanObserver;
import app.mvp.RxHelper;

import java.util.List;

/**
 * Every request here reports through RxCallback: a successful response goes to callback.onSuccess
 * and an error goes to callback.onFailure.
 */
public class WxPhoneLocationModel extends RxHelper {

    public WxPhoneLocationModel(MvpActivity activity) {
        super(activity);
    }

    /**
     * 获取wx历史定位
     */
    public void loadLocationRange(String request, int page, int pageSize, RxCallback callback) {
        // page and pageSize are passed to getManualLocation unchanged.
        subscribe(ApiClient.create(ApiService.class).getManualLocation(request, page, pageSize),
                new BaseBeanObserver<WxPhoneLocationBean>(activity, true) {
                    @Override
                    public void onFailure(BaseBean<WxPhoneLocationBean> baseBean) {
                        callback.onFailure(baseBean);
                    }

                    @Override
                    public void onSuccess(BaseBean<WxPhoneLocationBean> baseBean) {
                        callback.onSuccess(baseBean);
                    }
                });
    }

    /**
     * Posts through postQqHistory for the given request_id.
     */
    public void loadLocation(String request, int request_id, RxCallback callback) {
        subscribe(ApiClient.create(ApiService.class).postQqHistory(request, request_id),
                new BaseBeanObserver<WxPhoneLocationBean>(activity, true) {
                    @Override
                    public void onFailure(BaseBean<WxPhoneLocationBean> baseBean) {
                        callback.onFailure(baseBean);
                    }

                    @Override
                    public void onSuccess(BaseBean<WxPhoneLocationBean> baseBean) {
                        callback.onSuccess(baseBean);
                    }
                });

    }

    /**
     * The success path carries a List of HistoryLocationBean, not a WxPhoneLocationBean, so a
     * receiving callback must expect a list.
     */
    public void loadHistory(String request, RxCallback callback) {
        subscribe(ApiClient.create(ApiService.class).getPhoneLocationHistory(request),
                new BaseBeanObserver<List<HistoryLocationBean>>(activity, true) {
                    @Override
                    public void onFailure(BaseBean<List<HistoryLocationBean>> baseBean) {
                        callback.onFailure(baseBean);
                    }

                    @Override
                    public void onSuccess(BaseBean<List<HistoryLocationBean>> baseBean) {
                        callback.onSuccess(baseBean);
                    }
                });

    }

    /**
     * Same flow as loadLocation, but posted through postSosHistory.
     */
    public void loadLocationByCode(String request, int request_id, RxCallback callback) {
        subscribe(ApiClient.create(ApiService.class).postSosHistory(request, request_id),
                new BaseBeanObserver<WxPhoneLocationBean>(activity, true) {
                    @Override
                    public void onFailure(BaseBean<WxPhoneLocationBean> baseBean) {
                        callback.onFailure(baseBean);
                    }

                    @Override
                    public void onSuccess(BaseBean<WxPhoneLocationBean> baseBean) {
                        callback.onSuccess(baseBean);
                    }
                });
    }

    /**
     * Same list-typed result as loadHistory, fetched through getWxLocationHistory.
     */
    public void loadHistoryByPhone(String request, RxCallback callback) {
        subscribe(ApiClient.create(ApiService.class).getWxLocationHistory(request),
                new BaseBeanObserver<List<HistoryLocationBean>>(activity, true) {
                    @Override
                    public void onFailure(BaseBean<List<HistoryLocationBean>> baseBean) {
                        callback.onFailure(baseBean);
                    }

                    @Override
                    public void onSuccess(BaseBean<List<HistoryLocationBean>> baseBean) {
                        callback.onSuccess(baseBean);
                    }
                });

    }

}
