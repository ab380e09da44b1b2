// Stand-in for LoadSir (com.kingja.loadsir.core): only the members this app calls, plus register, which is where the
// callbacks' pages get shown (LoadService).
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {
    private static LoadSir loadSir = new LoadSir(new ArrayList<>());
    private final List<Callback> callbacks;

    private LoadSir(List<Callback> callbacks) {
        this.callbacks = callbacks;
    }

    public static LoadSir getDefault() {
        return loadSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /** Wraps the view so that any committed callback's page can be shown in its place. */
    public LoadService register(View target) {
        return new LoadService(target, callbacks);
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        /** Makes these callbacks the default LoadSir's. */
        public void commit() {
            loadSir = new LoadSir(callbacks);
        }
    }
}
