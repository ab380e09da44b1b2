// Stand-in for androidx.appcompat.app.AppCompatActivity: only the members this app calls.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    private AppCompatDelegate delegate;

    public AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegate();
        }
        return delegate;
    }
}
