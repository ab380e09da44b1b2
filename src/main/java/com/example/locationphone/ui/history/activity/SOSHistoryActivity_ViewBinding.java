/*
 * Binds the three views that SOSHistoryActivity marks with BindView: each is looked up by id under
 * a root view and stored in its field, and unbind sets them back to null. The one-argument
 * constructor takes the window's decor view as the root, so the content layout must already be set
 * when it runs.
 */
package com.example.locationphone.ui.history.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.locationphone.R;
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SOSHistoryActivity_ViewBinding implements Unbinder {
    public SOSHistoryActivity target;

    @UiThread
    public SOSHistoryActivity_ViewBinding(SOSHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SOSHistoryActivity_ViewBinding(SOSHistoryActivity target, View source) {
        this.target = target;

        // Throws, naming the field, when the id is not found under the root or the view is not the
        // requested type.
        target.tvHistoryLocationSearch = Utils.findRequiredViewAsType(source, R.id.tv_history_location_search, "field 'tvHistoryLocationSearch'", TitleBar.class);
        target.recylerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'recylerView'", RecyclerView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SOSHistoryActivity target = this.target;
        // Guards against a second unbind, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHistoryLocationSearch = null;
        target.recylerView = null;
        target.refreshView = null;
    }
}
