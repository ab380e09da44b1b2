/*
 * Fragment base that ties the presenter returned by createPresenter to the fragment's lifecycle
 * and keeps the host activity from onAttach.
 */
package app.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.locator.app.base.BaseFragment;

/**
 * The presenter is created in onViewCreated, attached in onResume and detached in onDestroy, so it is null before the view
 * exists.
 */
public abstract class MvpFragment<V, P extends BasePresenter> extends BaseFragment {

    public P presenter;
    public Activity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onDestroy() {
        // Covers a fragment destroyed before its view was created, when presenter is still null.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // The cast is unchecked, so a subclass that does not implement V fails only where the
            // presenter uses the view; each resume replaces the weak reference.
            presenter.attachView((V) this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = createPresenter();
    }

    public abstract P createPresenter();

}
