package app.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import e.b.h0;
import e.b.i0;

import com.locator.app.base.BaseFragment;

/**
 * The presenter is created in t1, attached in p1 and detached in Z0, so it is null before the view
 * exists.
 */
public abstract class MvpFragment<V, P extends BasePresenter> extends BaseFragment {

    public P presenter;
    public Activity activity;

    @Override
    public void Q0(Activity activity) {
        super.Q0(activity);
        this.activity = activity;
    }

    @Override
    public void Z0() {
        // Guards against a presenter never created or returned as null.
        if (presenter != null) {
            presenter.detachView();
        }
        super.Z0();
    }

    @Override
    public void p1() {
        super.p1();
        if (presenter != null) {
            // Unchecked cast: a subclass must itself implement V.
            presenter.attachView((V) this);
        }
    }

    @Override
    public void t1(@h0 View view, @i0 Bundle savedInstanceState) {
        super.t1(view, savedInstanceState);
        presenter = createPresenter();
    }

    public abstract P createPresenter();

}
