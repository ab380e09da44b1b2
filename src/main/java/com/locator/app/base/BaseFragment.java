/*
 * Base fragment that inflates getLayoutId(), binds its views with ButterKnife and exposes its
 * lifecycle as an Rx stream for binding subscriptions. Each lifecycle override pushes the matching
 * FragmentEvent into lifecycleSubject, and streams bound through bindUntilEvent or bindToLifecycle
 * end when that event arrives. Subclasses fill the hooks initView, setupEvents, initData and
 * onInit, which run in that order once the activity is created and the views are bound.
 * onDestroyView releases the view binding after announcing DESTROY_VIEW.
 */
package com.locator.app.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.locationphone.mvp.MvpActivity;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;

import app.ui.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Inflates getLayoutId() and binds its views. The hooks initView, setupEvents, initData and onInit
 * run in onActivityCreated, after MvpFragment has created its presenter in onViewCreated.
 */
public abstract class BaseFragment extends Fragment implements LifecycleProvider<FragmentEvent> {

    /**
     * A BehaviorSubject replays the latest event to new subscribers, so a stream bound late still
     * sees the current phase.
     */
    public final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    public Unbinder unbinder;

    public abstract int getLayoutId();

    public void initView() {
    }

    public void setupEvents() {
    }

    public void initData() {
    }

    public void onInit() {
    }

    public int getExtraFlags() {
        return 0;
    }

    public int getMenuRes() {
        return 0;
    }

    public boolean isUserVisible() {
        return isVisible();
    }

    @Override
    public Observable<FragmentEvent> lifecycle() {
        // hide() returns a read-only view of the subject, so subscribers cannot push events into
        // it.
        return lifecycleSubject.hide();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        // The bound stream completes as soon as the given event is emitted, for example PAUSE ends
        // it in onPause.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // Every stream bound this way ends at DESTROY, whatever phase it was bound in.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, FragmentEvent.DESTROY);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The hooks run in this fixed order, so setupEvents may use views prepared in initView,
        // and initData may rely on listeners already set.
        initView();
        setupEvents();
        initData();
        onInit();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        // PAUSE is emitted before super.onPause so bound streams stop before the fragment actually
        // pauses.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // DESTROY_VIEW is emitted before unbinding, so streams that touch the views end before
        // their references are cleared.
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Emitting DESTROY here ends every stream bound through bindToLifecycle.
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    /**
     * The host activity; every fragment of this app lives in an MvpActivity.
     */
    public MvpActivity getMvpActivity() {
        // The cast throws ClassCastException if the host is not an MvpActivity, and the method
        // returns null when the fragment is not attached.
        return (MvpActivity) getActivity();
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void finishActivity() {
        // Call this only while attached; getActivity() returns null otherwise, and the finish call
        // would then throw.
        getActivity().finish();
    }

    public void showLoginTip() {
        // Shows a short toast with the login prompt.
        ToastUtils.showShort("请先登录");
    }
}
