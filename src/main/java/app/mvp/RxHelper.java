/*
 * Subscribes observables on the IO scheduler, delivers results on the Android main thread, and
 * ends the subscription when the bound activity or fragment is destroyed. Each instance serves one
 * host: the activity constructor leaves fragment null and the fragment constructor leaves activity
 * null. Callers must therefore pair subscribe with the activity form and subscribeFragment with
 * the fragment form, or a NullPointerException follows.
 */
package app.mvp;

import com.example.locationphone.mvp.BaseBean;
import com.example.locationphone.mvp.MvpActivity;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxHelper {
    public MvpActivity activity;
    public MvpFragment fragment;

    public RxHelper(MvpActivity activity) {
        this.activity = activity;
    }

    public <T> void subscribe(Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
    }

    public <T> void subscribeFragment(Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
    }

    public RxHelper(MvpFragment fragment) {
        this.fragment = fragment;
    }

    public interface RxCallback<T> {
        void onSuccess(BaseBean<T> data);

        void onFailure(BaseBean<T> errorData);
    }
}
