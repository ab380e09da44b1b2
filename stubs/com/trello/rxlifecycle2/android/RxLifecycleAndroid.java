// Stand-in for RxLifecycle's RxLifecycleAndroid (com.trello.rxlifecycle2.android): only the members this app calls.
package com.trello.rxlifecycle2.android;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.OutsideLifecycleException;
import com.trello.rxlifecycle2.RxLifecycle;

import io.reactivex.Observable;

public final class RxLifecycleAndroid {

    /** Completes the stream at the event that ends the phase it was bound in. */
    public static <T> LifecycleTransformer<T> bindActivity(Observable<ActivityEvent> lifecycle) {
        return RxLifecycle.bind(lifecycle, event -> {
            switch (event) {
                case CREATE:
                case STOP:
                    return ActivityEvent.DESTROY;
                case START:
                case PAUSE:
                    return ActivityEvent.STOP;
                case RESUME:
                    return ActivityEvent.PAUSE;
                default:
                    throw new OutsideLifecycleException("Cannot bind to Activity lifecycle after destroy.");
            }
        });
    }
}
