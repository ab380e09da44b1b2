package app.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * Hands every view to the AppCompatDelegate, so AppCompat's widget substitution still applies when
 * this factory is installed.
 */
public class SkinLayoutFactory implements LayoutInflater.Factory2 {

    public AppCompatDelegate delegate;
    public SkinLayoutFactory(AppCompatDelegate delegate){
        this.delegate=delegate;
    }
    @Nullable
    @Override
    public View onCreateView(@Nullable View parent, @NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        // May return null, and the inflater then creates the view itself.
        return delegate.createView(parent, name, context, attrs);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        // The older entry point without a parent goes to the parent-aware overload.
        return onCreateView(null, name, context, attrs);
    }


}
