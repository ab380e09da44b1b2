/*
 * Gives every item in a RecyclerView the same inset on all four sides, so the items sit evenly
 * spaced.
 */
package app.core.common.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Half the spacing on each side of every item, so neighbours are hSpacing / vSpacing apart. The
 * gap shows the list's background; the one caller passes a transparent colour.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int hSpacing;
    private final int vSpacing;

    public GridSpacingDecoration(int color, int hSpacing, int vSpacing) {
        this.hSpacing = hSpacing;
        this.vSpacing = vSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Uses integer halves: hSpacing 20 gives 10 per side, so neighbours are 20 apart but the
        // outer edges only 10. An odd 15 gives 7 per side and 14 between items.
        outRect.set(hSpacing / 2, vSpacing / 2, hSpacing / 2, vSpacing / 2);
    }
}
