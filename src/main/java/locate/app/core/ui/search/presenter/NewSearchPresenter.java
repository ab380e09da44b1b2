/*
 * Routes the locate search, the SOS send and the share-link load from NewSearchView to a
 * SearchModel, and sends each outcome back to the view. Unlike the other presenters, this one
 * receives its model from the caller rather than creating one. search reads the token from
 * UserPrefs at call time, while shareLocation and requestSos take it as an argument. Only search
 * singles out the VIP answer; SOS errors go to showErrorMessage and share-link errors to
 * showBaseMessage.
 */
package locate.app.core.ui.search.presenter;

import com.example.locationphone.bean.LocateBean;
import com.example.locationphone.bean.ShareUrlBean;
import com.example.locationphone.mvp.BaseBean;

import app.mvp.BasePresenter;
import app.mvp.RxHelper;
import app.prefs.UserPrefs;
import locate.app.core.ui.search.model.SearchModel;
import locate.app.core.ui.search.view.NewSearchView;

/**
 * Locate search, SOS and the share link. The server's VIP-required answer (code 405) goes to
 * onVipRequired, other errors of a search or SOS to showErrorMessage.
 */
public class NewSearchPresenter extends BasePresenter<NewSearchView> {

    public NewSearchView view;
    public SearchModel model;

    public NewSearchPresenter(NewSearchView view, SearchModel model) {
        this.view = view;
        this.model = model;
    }

    public void search(String phone, String qq, String wechat, int type) {
        // The stored token is read on every call, so a search started after login uses the new
        // token.
        model.locate(UserPrefs.getToken(), phone, qq, wechat, type, new RxHelper.RxCallback<LocateBean>() {
            @Override
            public void onSuccess(BaseBean<LocateBean> baseBean) {
                view.onLocateResult(baseBean.getData());
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                // A failure with code 405 hands only its message to onVipRequired; any other code,
                // for example 500, passes the whole BaseBean to showErrorMessage.
                if (baseBean.getCode() == 405) {
                    view.onVipRequired(baseBean.getMsg());
                } else {
                    view.showErrorMessage(baseBean);
                }
            }
        });
    }

    public void shareLocation(String token, boolean shouldShare) {
        model.loadShareUrl(token, new RxHelper.RxCallback<ShareUrlBean>() {
            @Override
            public void onSuccess(BaseBean<ShareUrlBean> baseBean) {
                // The shouldShare flag is not sent to the server; it is echoed back with the link
                // to tell the view what to do with it.
                view.onShareUrl(baseBean.getData(), shouldShare);
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                // There is no 405 check on this path, so every failure of the link load goes to
                // showBaseMessage.
                view.showBaseMessage(baseBean);
            }
        });
    }

    public void requestSos(String token, String phone, double lat, double lng) {
        model.sendSos(token, phone, lat, lng, new RxHelper.RxCallback<Object>() {
            @Override
            public void onSuccess(BaseBean<Object> baseBean) {
                view.showSendSuccess();
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.showErrorMessage(baseBean);
            }
        });
    }
}
