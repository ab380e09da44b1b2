/*
 * LoadSir state showing the timeout layout, which toasts a reconnect notice when the user triggers
 * a reload.
 */
package app.placeholder;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.example.locationphone.R;

public class TimeoutPlaceholder extends com.kingja.loadsir.callback.Callback {
    @Override
    public boolean onReloadEvent(Context context, View view) {
        Toast.makeText(context.getApplicationContext(), "Connecting to the network again!", Toast.LENGTH_SHORT).show();
        // Returning false does not intercept the event, so LoadSir still goes on with its reload
        // after the toast.
        return false;
    }

    @Override
    public int onCreateView() {
        return R.layout.layout_timeout;
    }
}
