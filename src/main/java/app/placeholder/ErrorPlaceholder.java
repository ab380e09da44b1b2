/*
 * LoadSir state that shows the error layout.
 */
package app.placeholder;

import com.example.locationphone.R;

public class ErrorPlaceholder extends com.kingja.loadsir.callback.Callback {
    @Override
    public int onCreateView() {
        return R.layout.layout_error;
    }
}
