/*
 * Fetches one page of request history for a token and type and hands the response to the caller's
 * RxCallback. It does this through RxHelper's subscribe, using the activity given to the
 * constructor. Each call builds a fresh service through ApiClient.create.
 */
package app.location.model;

import com.example.locationphone.bean.RequestHistoryBean;
import com.example.locationphone.mvp.BaseBean;
import com.example.locationphone.mvp.MvpActivity;

import app.api.ApiService;
import app.http.ApiClient;
import app.http.BaseBeanObserver;
import app.mvp.RxHelper;

/**
 * Loads paged request history for LocatePresenter.
 */
public class RequestHistoryModel extends RxHelper {


    /**
     * The activity is passed up to RxHelper, whose activity field is what the observer in
     * loadRequestHistory is built with.
     */
    public RequestHistoryModel(MvpActivity activity) {
        super(activity);
    }

    /**
     * 获取请求历史列表
     */
    public void loadRequestHistory(String token, int type, int page, RxCallback<RequestHistoryBean> callback) {
        // type and page are sent to postRequestHistory unchanged.
        subscribe(ApiClient.create(ApiService.class).postRequestHistory(token, type, page),
                new BaseBeanObserver<RequestHistoryBean>(activity, true) {
                    @Override
                    public void onFailure(BaseBean<RequestHistoryBean> baseBean) {
                        callback.onFailure(baseBean);
                    }

                    @Override
                    public void onSuccess(BaseBean<RequestHistoryBean> baseBean) {
                        callback.onSuccess(baseBean);
                    }
                });
    }

}
