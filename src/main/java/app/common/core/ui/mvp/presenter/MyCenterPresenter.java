/*
 * Turns my-centre requests into view callbacks: each method fires one request and, on reply, hands
 * the data or the failed BaseBean to the matching UserView method. Label, user and share requests
 * go through LabelModel, and cancellation goes through UserModel. Both models are bound to the
 * same fragment. The calls are independent and may run in any order.
 */
package app.common.core.ui.mvp.presenter;

import com.example.locationphone.bean.LabelBean;
import com.example.locationphone.bean.ShareUrlBean;
import com.example.locationphone.bean.UserInfoBean;
import com.example.locationphone.mvp.BaseBean;
import com.example.locationphone.ui.mycenter.model.UserModel;

import app.mvp.BasePresenter;
import app.mvp.MvpFragment;
import app.mvp.RxHelper;
import app.search.model.LabelModel;
import app.search.view.UserView;

/**
 * My centre: the contact text (plat type 13), the user, the share link and account cancellation,
 * whose success logs out through onAccountCancelled.
 */
public class MyCenterPresenter extends BasePresenter<UserView> {

    public UserView view;
    public LabelModel model;
    public UserModel userModel;

    /**
     * Creates both models at once, so the presenter is usable right after construction. The
     * fragment itself is not kept here.
     */
    public MyCenterPresenter(UserView view, MvpFragment fragment) {
        this.view = view;
        model = new LabelModel(fragment);
        userModel = new UserModel(fragment);
    }

    /**
     * The label text is shown with showMessage, and a failure only raises a toast.
     */
    public void loadContactText() {
        model.loadLabel(new RxHelper.RxCallback<LabelBean>() {
            @Override
            public void onSuccess(BaseBean<LabelBean> baseBean) {
                view.showMessage(baseBean.getData().getLabel());
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.showToastError(baseBean);
            }
        });
    }

    /**
     * User-info failures go to showUserError rather than to the toast used by the contact text and
     * cancellation, so the view can treat them apart.
     */
    public void getUserInfo(String token) {
        model.loadUserInfo(token, new RxHelper.RxCallback<UserInfoBean>() {
            @Override
            public void onSuccess(BaseBean<UserInfoBean> baseBean) {
                view.showUserInfo(baseBean.getData());
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.showUserError(baseBean);
            }
        });
    }

    /**
     * share is not sent to the server. It is handed back unchanged with the link, so the view
     * knows why it asked.
     */
    public void getShareUrl(String token, boolean share) {
        model.loadShareUrl(token, new RxHelper.RxCallback<ShareUrlBean>() {
            @Override
            public void onSuccess(BaseBean<ShareUrlBean> baseBean) {
                view.showShareLink(baseBean.getData(), share);
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.showShareError(baseBean);
            }
        });
    }

    /**
     * Only success reaches onAccountCancelled. A failed cancellation shows a toast and triggers
     * nothing else.
     */
    public void cancelAccount(String token) {
        userModel.cancelAccount(token, new RxHelper.RxCallback<Object>() {
            @Override
            public void onSuccess(BaseBean<Object> baseBean) {
                view.onAccountCancelled();
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.showToastError(baseBean);
            }
        });
    }
}
