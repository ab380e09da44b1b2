/*
 * Issues four user-related requests for a fragment. Each builds a call from ApiClient.create and
 * pairs it with a BaseBeanObserver typed to its payload and built from fragment.getMvpActivity().
 * It then hands both to RxHelper's subscribeFragment, and the RxCallback receives the BaseBean as
 * is. Only loadLabel reads the token from UserPrefs itself; the other three take it as a
 * parameter.
 */
package app.search.model;

import com.example.locationphone.bean.LabelBean;
import com.example.locationphone.bean.ShareUrlBean;
import com.example.locationphone.bean.UserInfoBean;
import com.example.locationphone.mvp.BaseBean;

import app.api.ApiService;
import app.http.ApiClient;
import app.http.BaseBeanObserver;
import app.mvp.MvpFragment;
import app.mvp.RxHelper;
import app.prefs.UserPrefs;

/**
 * Label, share and user requests tied to a fragment.
 */
public class LabelModel extends RxHelper {

    /**
     * The fragment is passed up to RxHelper, and its getMvpActivity() supplies the activity each
     * observer below is constructed with.
     */
    public LabelModel(MvpFragment fragment) {
        super(fragment);
    }

    /**
     * 获取平台
     */
    public void loadLabel(RxCallback<LabelBean> callback) {
        // The platform type is fixed at 13 and the token comes from UserPrefs, so a caller can
        // choose neither through this method.
        subscribeFragment(ApiClient.create(ApiService.class).getPlatByType(UserPrefs.getToken(), 13),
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
     * 获取分享链接
     */
    public void loadShareUrl(String token, RxCallback callback) {
        // The token is passed to getPayShareUrl unchanged. The result is a ShareUrlBean.
        subscribeFragment(ApiClient.create(ApiService.class).getPayShareUrl(token),
                new BaseBeanObserver<ShareUrlBean>(fragment.getMvpActivity(), true) {
                    @Override
                    public void onFailure(BaseBean<ShareUrlBean> baseBean) {
                        callback.onFailure(baseBean);
                    }

                    @Override
                    public void onSuccess(BaseBean<ShareUrlBean> baseBean) {
                        callback.onSuccess(baseBean);
                    }
                });

    }


    /**
     * Loads a UserInfoBean for the given token.
     */
    public void loadUserInfo(String token, RxCallback callback) {
        subscribeFragment(ApiClient.create(ApiService.class).getUserInfo(token),
                new BaseBeanObserver<UserInfoBean>(fragment.getMvpActivity(), true) {
                    @Override
                    public void onFailure(BaseBean<UserInfoBean> baseBean) {
                        callback.onFailure(baseBean);
                    }

                    @Override
                    public void onSuccess(BaseBean<UserInfoBean> baseBean) {
                        callback.onSuccess(baseBean);
                    }
                });
    }

    /**
     * The payload is a bare String rather than a bean, so the callback receives a BaseBean of
     * String from getShareCode.
     */
    public void loadShareCode(String token, RxCallback callback) {
        subscribeFragment(ApiClient.create(ApiService.class).getShareCode(token),
                new BaseBeanObserver<String>(fragment.getMvpActivity(), true) {
                    @Override
                    public void onFailure(BaseBean<String> baseBean) {
                        callback.onFailure(baseBean);
                    }

                    @Override
                    public void onSuccess(BaseBean<String> baseBean) {
                        callback.onSuccess(baseBean);
                    }
                });
    }
}
