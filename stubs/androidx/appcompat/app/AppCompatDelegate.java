// Stand-in for androidx.appcompat.app.AppCompatDelegate: only the members this app calls. There are no
// AppCompat widgets to substitute, so createView leaves every view to the inflater (null).
package androidx.appcompat.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AppCompatDelegate {
    AppCompatDelegate() {
    }

    public View createView(View parent, String name, Context context, AttributeSet attrs) {
        return null;
    }
}
