package app.placeholder;

import com.example.locationphone.R;

/**
 * Placeholder for the empty state, backed by R.layout.layout_empty.
 */
public class EmptyPlaceholder extends h.l.a.d.a {
    @Override
    public int j() {
        return R.layout.layout_empty;
    }
}
