// Stand-in for RecyclerView (androidx.recyclerview.widget): only the members this app calls.
// No recycling or scrolling engine: each adapter change creates and binds one ViewHolder per item and lays the
// item views out as children, one per row (LinearLayoutManager) or spanCount per row (GridLayoutManager).
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike androidx, where RecyclerView extends ViewGroup, this one is a vertical LinearLayout, so
 * LinearLayout methods also work on it.
 */
public class RecyclerView extends LinearLayout {
    public static final int NO_POSITION = -1;
    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<ViewHolder> holders = new ArrayList<>();
    private final State state = new State();

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        populate();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.recyclerView = null;
        this.adapter = adapter;
        if (adapter != null) adapter.recyclerView = this;
        populate();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void addItemDecoration(ItemDecoration decor) {
        decorations.add(decor);
        populate();
    }

    public int getChildAdapterPosition(View child) {
        for (ViewHolder holder : holders) if (holder.itemView == child) return holder.position;
        return NO_POSITION;
    }

    /** Scrolls (after layout) just far enough for the item at position to be fully shown. */
    public void smoothScrollToPosition(int position) {
        if (position < 0 || position >= holders.size()) return;
        View item = holders.get(position).itemView;
        // Jumps with a single scrollTo once layout has run; androidx animates the scroll through
        // its layout manager.
        post(() -> {
            View row = item.getParent() == this ? item : (View) item.getParent();
            if (row.getTop() < getScrollY()) scrollTo(0, row.getTop());
            else if (row.getBottom() > getScrollY() + getHeight()) scrollTo(0, row.getBottom() - getHeight());
        });
    }

    @SuppressWarnings("unchecked")
    void populate() {
        removeAllViews();
        holders.clear();
        if (adapter == null || layoutManager == null) return;
        setGravity(layoutManager instanceof LinearLayoutManager && ((LinearLayoutManager) layoutManager).stackFromEnd ? Gravity.BOTTOM : Gravity.TOP);
        int span = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        LinearLayout row = null;
        Rect offsets = new Rect();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
            holder.position = i;
            holders.add(holder);
            adapter.onBindViewHolder(holder, i);
            View item = holder.itemView;
            ViewGroup.LayoutParams p = item.getLayoutParams();
            LayoutParams lp = p instanceof LayoutParams ? (LayoutParams) p : p != null ? new LayoutParams(p) : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            for (ItemDecoration decor : decorations) {
                offsets.setEmpty();
                // Offsets are added to the item's margins here, while androidx keeps them as
                // separate insets around the child and leaves its margins alone.
                decor.getItemOffsets(offsets, item, this, state);
                lp.setMargins(lp.leftMargin + offsets.left, lp.topMargin + offsets.top, lp.rightMargin + offsets.right, lp.bottomMargin + offsets.bottom);
            }
            if (span == 1) {
                addView(item, lp);
                continue;
            }
            if (i % span == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(span);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            lp.width = 0;
            lp.weight = 1;
            row.addView(item, lp);
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decor : decorations) decor.onDraw(c, this, state);
    }

    public static class State {
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /**
         * Always the index from the last populate; androidx returns NO_POSITION while an adapter
         * change is still waiting for layout.
         */
        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) recyclerView.populate();
        }
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }
}
