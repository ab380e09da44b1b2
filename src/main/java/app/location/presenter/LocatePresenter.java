/*
 * Bridges RequestHistoryModel and LocateView. loadRequestHistory forwards token, type and page to
 * the model. On success it unwraps the nested list for showLocates, and on failure it passes the
 * failing BaseBean to showError.
 */
package app.location.presenter;

import com.example.locationphone.bean.RequestHistoryBean;
import com.example.locationphone.mvp.BaseBean;
import com.example.locationphone.mvp.MvpActivity;

import app.location.model.RequestHistoryModel;
import app.location.view.LocateView;
import app.mvp.BasePresenter;
import app.mvp.RxHelper;

/**
 * Loads request history for LocateView.
 */
public class LocatePresenter extends BasePresenter<LocateView> {

    public LocateView view;
    public RequestHistoryModel model;

    /**
     * Creates its own model from the activity. The view goes into this class's own public field,
     * which the callbacks below read.
     */
    public LocatePresenter(LocateView view, MvpActivity activity) {
        this.view = view;
        model = new RequestHistoryModel(activity);
    }

    public void loadRequestHistory(String token, int type, int page) {
        model.loadRequestHistory(token, type, page, new RxHelper.RxCallback<RequestHistoryBean>() {
            @Override
            public void onSuccess(BaseBean<RequestHistoryBean> baseBean) {
                // Two layers: BaseBean's data is a RequestHistoryBean, and that bean's getData
                // list is what LocateView receives.
                RequestHistoryBean data = baseBean.getData();
                view.showLocates(data.getData());
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.showError(baseBean);
            }
        });
    }

}
