/*
 * Binds the three views that QueryHistoryActivity marks with BindView: each is looked up by id
 * under a root view and assigned to its field, and unbind clears them again. The one-argument
 * constructor uses the window's decor view as that root.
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

public class QueryHistoryActivity_ViewBinding implements Unbinder {
    public QueryHistoryActivity target;

    @UiThread
    public QueryHistoryActivity_ViewBinding(QueryHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QueryHistoryActivity_ViewBinding(QueryHistoryActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type.
        target.tbHistory = Utils.findRequiredViewAsType(source, R.id.tb_history, "field 'tbHistory'", TitleBar.class);
        target.recylerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'recylerView'", RecyclerView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QueryHistoryActivity target = this.target;
        // unbind works only once. A second call throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbHistory = null;
        target.recylerView = null;
        target.refreshView = null;
    }
}
