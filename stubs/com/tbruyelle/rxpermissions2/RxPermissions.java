// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): only the members this app calls.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Granted permissions are emitted at once; the others are asked through Activity.requestPermissions
 * and emitted with their grant state read again when the activity resumes after the system dialog
 * paused it.
 */
public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** True once every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        // With no permissions, all() on an empty stream gives true here, whereas the library
        // rejects an empty list with an IllegalArgumentException.
        return requestEach(permissions).all(permission -> permission.granted).toObservable();
    }

    public Observable<Permission> requestEach(String... permissions) {
        return Observable.create(emitter -> {
            List<String> asked = new ArrayList<>();
            for (String name : permissions) {
                if (isGranted(name)) {
                    emitter.onNext(new Permission(name, true, false));
                } else {
                    asked.add(name);
                }
            }
            if (asked.isEmpty()) {
                emitter.onComplete();
                return;
            }
            // The library gets results from a headless fragment's onRequestPermissionsResult; this
            // stub instead reads checkSelfPermission again once the activity resumes after a
            // pause.
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                boolean paused;

                @Override
                public void onActivityPaused(Activity a) {
                    paused |= a == activity;
                }

                @Override
                public void onActivityResumed(Activity a) {
                    if (a != activity || !paused) {
                        return;
                    }
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                    for (String name : asked) {
                        emitter.onNext(new Permission(name, isGranted(name), activity.shouldShowRequestPermissionRationale(name)));
                    }
                    emitter.onComplete();
                }

                @Override
                public void onActivityCreated(Activity a, Bundle b) {
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle b) {
                }

                @Override
                public void onActivityDestroyed(Activity a) {
                }
            });
            activity.requestPermissions(asked.toArray(new String[0]), 42);
        });
    }

    private boolean isGranted(String name) {
        return activity.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED;
    }
}
