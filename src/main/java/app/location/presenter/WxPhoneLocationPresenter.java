/*
 * Each public method calls a WxPhoneLocationModel method with a typed RxCallback. loadQqHistory
 * and loadSosHistory map to the model methods of the same name, and loadLocationPage maps to
 * loadLocationRange. On success the callback unwraps the WxPhoneLocationBean to its DataDTO list.
 * The model and view are set once in the constructor: the methods use the model, and every
 * callback uses the view.
 */
package app.location.presenter;

import com.example.locationphone.bean.WxPhoneLocationBean;
import com.example.locationphone.mvp.BaseBean;
import com.example.locationphone.mvp.MvpActivity;

import app.location.model.WxPhoneLocationModel;
import app.location.view.WxPhoneLocationView;
import app.mvp.BasePresenter;
import app.mvp.RxHelper;

/**
 * Connects WxPhoneLocationModel to the view. Every method here shows data from onSuccess and the
 * error body from onFailure.
 */
public class WxPhoneLocationPresenter extends BasePresenter {
    public WxPhoneLocationModel model;
    public WxPhoneLocationView view;

    /**
     * Builds the model from the activity instead of receiving one, so each presenter owns a
     * separate WxPhoneLocationModel.
     */
    public WxPhoneLocationPresenter(WxPhoneLocationView wxPhoneLocationView, MvpActivity activity) {
        this.view = wxPhoneLocationView;
        model = new WxPhoneLocationModel(activity);
    }

    public void loadQqHistory(String token, int page) {
        model.loadQqHistory(token, page, new RxHelper.RxCallback<WxPhoneLocationBean>() {
            @Override
            public void onSuccess(BaseBean<WxPhoneLocationBean> baseBean) {
                // A null body throws on data.getData() before the view is updated.
                WxPhoneLocationBean data = baseBean.getData();
                view.showWxPhoneLocations(data.getData());
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.showError(baseBean);
            }
        });
    }

    /**
     * Maps to the model's loadLocationRange, the only path here that lets the caller choose
     * pageSize.
     */
    public void loadLocationPage(String token, int page, int pageSize) {
        model.loadLocationRange(token, page, pageSize, new RxHelper.RxCallback<WxPhoneLocationBean>() {
            @Override
            public void onSuccess(BaseBean<WxPhoneLocationBean> baseBean) {
                WxPhoneLocationBean data = baseBean.getData();
                view.showWxPhoneLocations(data.getData());
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.showError(baseBean);
            }
        });

    }

    /**
     * Handled exactly like loadQqHistory; only the model call differs, so both feed the same
     * showWxPhoneLocations list.
     */
    public void loadSosHistory(String token, int page) {
        model.loadSosHistory(token, page, new RxHelper.RxCallback<WxPhoneLocationBean>() {
            @Override
            public void onSuccess(BaseBean<WxPhoneLocationBean> baseBean) {
                WxPhoneLocationBean data = baseBean.getData();
                view.showWxPhoneLocations(data.getData());
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.showError(baseBean);
            }
        });
    }
}
