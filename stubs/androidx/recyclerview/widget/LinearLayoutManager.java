// Stand-in for LinearLayoutManager (androidx.recyclerview.widget): only the members this app calls; RecyclerView lays the rows.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    boolean stackFromEnd;

    /**
     * The context is ignored and rows are always vertical, which is also the androidx default for
     * this constructor.
     */
    public LinearLayoutManager(Context context) {
    }

    /** Rows are stacked against the bottom edge, so the last ones stay in sight. */
    public void setStackFromEnd(boolean stackFromEnd) {
        this.stackFromEnd = stackFromEnd;
    }
}
