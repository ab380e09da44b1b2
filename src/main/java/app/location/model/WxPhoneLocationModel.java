/*
 * Wraps five location-history endpoints of ApiService, and all five follow one shape. Each builds
 * the call from ApiClient.create, pairs it with a BaseBeanObserver typed to the expected payload,
 * and passes both to RxHelper's subscribe. Three endpoints yield a paged WxPhoneLocationBean and
 * two yield a List of HistoryLocationBean. The callback parameter is a raw RxCallback, so the
 * payload type a caller declares is not checked against the observer's type here.
 * WxPhoneLocationPresenter passes an RxCallback of WxPhoneLocationBean to the three paged methods.
 */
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

    /**
     * Passed up to RxHelper, whose activity field every observer below is constructed with.
     */
    public WxPhoneLocationModel(MvpActivity activity) {
        super(activity);
    }

    /**
     * 获取wx历史定位
     */
    public void loadLocationRange(String token, int page, int pageSize, RxCallback callback) {
        // page and pageSize reach getManualLocation unchanged, and this is the only method here
        // where the caller picks the page size.
        subscribe(ApiClient.create(ApiService.class).getManualLocation(token, page, pageSize),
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
     * Posts through postQqHistory for the given page.
     */
    public void loadQqHistory(String token, int page, RxCallback callback) {
        // Only the page number is sent with the token, with no page size, unlike
        // loadLocationRange.
        subscribe(ApiClient.create(ApiService.class).postQqHistory(token, page),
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
     * Takes no page: getPhoneLocationHistory receives only the token, and the payload is typed as
     * a whole List of HistoryLocationBean rather than a paged bean.
     */
    public void loadPhoneHistory(String token, RxCallback callback) {
        subscribe(ApiClient.create(ApiService.class).getPhoneLocationHistory(token),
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
     * Same flow as loadQqHistory, but posted through postSosHistory.
     */
    public void loadSosHistory(String token, int page, RxCallback callback) {
        // The observer type matches loadQqHistory, so WxPhoneLocationPresenter renders both
        // results with the same showWxPhoneLocations call.
        subscribe(ApiClient.create(ApiService.class).postSosHistory(token, page),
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
     * Same list-typed result as loadPhoneHistory, fetched through getWxLocationHistory.
     */
    public void loadWxHistory(String token, RxCallback callback) {
        // The token is the only argument sent.
        subscribe(ApiClient.create(ApiService.class).getWxLocationHistory(token),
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
