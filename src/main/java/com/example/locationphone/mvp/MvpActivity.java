/*
 * Base class for MVP screens: a subclass supplies its presenter, which is attached to this
 * activity as the view before MyActivity's onCreate and detached in onDestroy before
 * super.onDestroy. afterCreate adds one onReady hook after the base set-up. The context and
 * activity fields and openActivity give subclasses shortcuts to this instance.
 */
package com.example.locationphone.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.mvp.BasePresenter;
import com.example.locationphone.base.MyActivity;

/**
 * The presenter is created (and attached) before super.onCreate, so it already exists when the
 * base class sets up the layout and runs initView and initData; onReady runs once after those.
 * The presenter may be null.
 */
public abstract class MvpActivity<V, P extends BasePresenter> extends MyActivity {

    public P presenter;
    /**
     * Field initialisers run at construction, so both fields already refer to this activity before
     * onCreate.
     */
    public Context context = this;
    public Activity activity = this;

    public abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        presenter = createPresenter();
        if (presenter != null) {
            // Unchecked cast: a subclass must itself implement V.
            presenter.attachView((V) this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        onReady();
    }

    /**
     * Called once, after the layout, initView and initData.
     */
    public void onReady() {
    }

    /**
     * An empty default, so subclasses override it only when they register listeners.
     */
    @Override
    public void initListener() {
    }

    public MvpActivity<V, P> getActivity() {
        return this;
    }

    public void openActivity(Class<?> cls) {
        // Starts cls from this activity with no extras and no flags.
        startActivity(new Intent(this, cls));
    }

    @Override
    public void onDestroy() {
        // Detaching comes before super.onDestroy, the reverse of the attach-then-super order in
        // onCreate.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
