// Stand-in for LoadService (LoadSir, com.kingja.loadsir.core): shows a callback's page instead of the registered view.
package com.kingja.loadsir.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadService {
    private final FrameLayout loadLayout;
    private final View target;
    private final List<Callback> callbacks;
    private final Map<Callback, View> pages = new HashMap<>();

    LoadService(View target, List<Callback> callbacks) {
        this.target = target;
        this.callbacks = callbacks;
        loadLayout = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            parent.addView(loadLayout, index, lp);
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void showCallback(Class<? extends Callback> type) {
        for (Callback callback : callbacks) {
            if (callback.getClass() != type) continue;
            View page = pages.get(callback);
            if (page == null) {
                page = LayoutInflater.from(loadLayout.getContext()).inflate(callback.onCreateView(), loadLayout, false);
                // The boolean from onReloadEvent is ignored, because register takes no reload
                // listener here. The library calls the registered listener's onReload when
                // onReloadEvent returns false.
                page.setOnClickListener(v -> callback.onReloadEvent(v.getContext(), v));
                pages.put(callback, page);
                loadLayout.addView(page);
            }
            for (View shown : pages.values()) shown.setVisibility(shown == page ? View.VISIBLE : View.GONE);
            target.setVisibility(View.GONE);
        }
    }

    public void showSuccess() {
        for (View page : pages.values()) page.setVisibility(View.GONE);
        target.setVisibility(View.VISIBLE);
    }
}
