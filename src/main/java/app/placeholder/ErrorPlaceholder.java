package app.placeholder;

import com.example.locationphone.R;

/**
 * Placeholder for the error state, backed by R.layout.layout_error.
 */
public class ErrorPlaceholder extends h.l.a.d.a {
    @Override
    public int j() {
        return R.layout.layout_error;
    }
}
