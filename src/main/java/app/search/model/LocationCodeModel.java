/*
 * Requests getOneDayVip for the stored token and forwards the String-typed BaseBean to the
 * caller's RxCallback, using RxHelper's activity-based subscribe.
 */
package app.search.model;

import com.example.locationphone.mvp.BaseBean;
import com.example.locationphone.mvp.MvpActivity;

import app.api.ApiService;
import app.http.ApiClient;
import app.http.BaseBeanObserver;
import app.mvp.RxHelper;
import app.prefs.UserPrefs;

public class LocationCodeModel extends RxHelper {

    public LocationCodeModel(MvpActivity activity) {
        super(activity);
    }

    public void loadUserCode(RxCallback<String> callback) {
        // The token is read from UserPrefs on every call instead of being passed in by the caller.
        String token = UserPrefs.getToken();
        subscribe(ApiClient.create(ApiService.class).getOneDayVip(token),
                new BaseBeanObserver<String>(activity, true) {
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
