/*
 * Keeps one process-wide list of pay listeners and sends each pay outcome to every listener still
 * alive. Each dispatch first collects the live listeners through live(), dropping entries whose
 * listener has been collected, and then calls the matching callback on each one.
 */
package com.locator.app.helper;

import android.content.Context;

import app.pay.PayListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands pay results to the registered PayListeners, held weakly since they never unregister.
 * The listeners read the names shifted (VipActivity): onPrepare is paid, onSuccess is cancelled.
 */
public class EventRegistry {

    private static final EventRegistry instance = new EventRegistry();
    /**
     * Weak references let a registered screen be garbage-collected even though it stays in this
     * list.
     */
    private final List<WeakReference<PayListener>> listeners = new ArrayList<>();

    /**
     * The context may be null; there is one registry for the process.
     */
    public static EventRegistry getInstance(Context context) {
        // The context is ignored and the same instance is always returned.
        return instance;
    }

    public void register(PayListener listener) {
        // Duplicates are not checked: registering one listener twice adds two entries, so each
        // event then reaches it twice.
        listeners.add(new WeakReference<>(listener));
    }

    public void onPaySuccess() {
        for (PayListener listener : live()) listener.onPrepare();
    }

    public void onPayCancel() {
        for (PayListener listener : live()) listener.onSuccess();
    }

    public void onPayFailure() {
        for (PayListener listener : live()) listener.onFailure();
    }

    private List<PayListener> live() {
        List<PayListener> live = new ArrayList<>();
        // The loop iterates a copy, so cleared references can be removed from the real list
        // without a ConcurrentModificationException.
        for (WeakReference<PayListener> ref : new ArrayList<>(listeners)) {
            PayListener listener = ref.get();
            // Pruning happens only here, during a dispatch; dead entries stay in the list until
            // the next event.
            if (listener == null) listeners.remove(ref);
            else live.add(listener);
        }
        return live;
    }
}
