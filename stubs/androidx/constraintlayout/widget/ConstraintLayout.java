// Stand-in for androidx.constraintlayout.widget.ConstraintLayout: only what this app uses (a ViewGroup its
// layouts inflate); children are laid out as in a FrameLayout, constraints are not applied.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
