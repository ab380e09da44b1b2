// Stand-in for RxAndroid's AndroidSchedulers (io.reactivex.android.schedulers): only the members this app calls.
package io.reactivex.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class AndroidSchedulers {
    private static final Scheduler MAIN_THREAD =
            Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command));

    /** Runs work on the main looper. */
    public static Scheduler mainThread() {
        return MAIN_THREAD;
    }
}
