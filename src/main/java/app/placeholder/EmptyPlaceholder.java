/*
 * LoadSir state that shows the empty-content layout.
 */
package app.placeholder;

import com.example.locationphone.R;

public class EmptyPlaceholder extends com.kingja.loadsir.callback.Callback {
    @Override
    public int onCreateView() {
        return R.layout.layout_empty;
    }
}
