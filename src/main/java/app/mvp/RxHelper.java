package app.mvp;

import com.example.locationphone.mvp.BaseBean;
import com.example.locationphone.mvp.MvpActivity;

import k.a.b0;
import k.a.i0;

/**
 * Each helper is built for either an activity or a fragment and the other field stays null, so
 * call only the matching subscribe method.
 */
public class RxHelper {
    public MvpActivity activity;
    public MvpFragment fragment;

    public RxHelper(MvpActivity activity) {
        this.activity = activity;
    }

    public <T> void subscribe(b0<T> observable, i0<T> observer) {
        observable.I5(k.a.f1.b.d())
                .a4(k.a.s0.d.a.c())
                .r0(activity.C0(h.w.a.f.a.DESTROY))
                .a(observer);
    }

    public <T> void subscribeFragment(b0<T> observable, i0<T> observer) {
        observable.I5(k.a.f1.b.d())
                .a4(k.a.s0.d.a.c())
                .r0(fragment.C0(h.w.a.f.c_2.DESTROY))
                .a(observer);
    }

    public RxHelper(MvpFragment fragment) {
        this.fragment = fragment;
    }

    public interface RxCallback<T> {
        void onSuccess(BaseBean<T> data);

        void onFailure(BaseBean<T> errorData);
    }
}
