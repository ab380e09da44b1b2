/*
 * Opens VipActivity when the attached view is tapped.
 */
package app.core.common.ui.search.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.locationphone.ui.search.activity.VipActivity;

/**
 * A tap on a "恭喜…购买VIP成功" notice opens the VIP page, unless it is already the page shown.
 */
public class FlipperClickListener implements View.OnClickListener {

    private final Activity activity;

    public FlipperClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Skipping when the host is already VipActivity stops a tap from stacking a second copy.
        // The tapped view itself is never looked at.
        if (!(activity instanceof VipActivity)) {
            activity.startActivity(new Intent(activity, VipActivity.class));
        }
    }
}
