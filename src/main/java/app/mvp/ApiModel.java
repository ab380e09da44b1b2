/*
 * Gives models a one-line way to send a request: api() supplies the ApiService, and request
 * subscribes with a BaseBeanObserver that forwards to the caller's callback.
 */
package app.mvp;

import com.example.locationphone.mvp.BaseBean;
import com.example.locationphone.mvp.MvpActivity;

import app.api.ApiService;
import app.http.ApiClient;
import app.http.BaseBeanObserver;
import io.reactivex.Observable;

/**
 * Base of the models that make one request per method: a successful response is delivered to
 * callback.onSuccess and an error to callback.onFailure.
 */
public class ApiModel extends RxHelper {

    public ApiModel(MvpActivity activity) {
        super(activity);
    }

    public ApiModel(MvpFragment fragment) {
        super(fragment);
    }

    /**
     * Calls ApiClient.create on every use rather than holding the service in a field.
     */
    public static ApiService api() {
        return ApiClient.create(ApiService.class);
    }

    public <T> void request(Observable<BaseBean<T>> observable, RxCallback<T> callback) {
        // The observer needs an MvpActivity, so a model built on a fragment borrows the fragment's
        // activity. One of the two must have been set.
        BaseBeanObserver<T> observer = new BaseBeanObserver<T>(activity != null ? activity : fragment.getMvpActivity(), true) {
            @Override
            public void onFailure(BaseBean<T> baseBean) {
                callback.onFailure(baseBean);
            }

            @Override
            public void onSuccess(BaseBean<T> baseBean) {
                callback.onSuccess(baseBean);
            }
        };
        // The same check chooses how to subscribe, so an activity takes precedence when both are
        // present.
        if (activity != null) {
            subscribe(observable, observer);
        } else {
            subscribeFragment(observable, observer);
        }
    }
}
