// Stand-in for GridLayoutManager (androidx.recyclerview.widget): only the members this app calls; RecyclerView lays spanCount items a row.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        // No check here; androidx rejects a span count below 1 with IllegalArgumentException.
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }
}
