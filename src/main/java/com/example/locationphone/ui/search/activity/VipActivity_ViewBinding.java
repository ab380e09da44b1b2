/*
 * Looks up each view the activity binds, by id within a given root, and assigns it to the matching
 * activity field; a missing or wrongly typed view fails with a message naming the field. The
 * one-argument constructor uses the window's decor view as the root. unbind sets every field back
 * to null.
 */
package com.example.locationphone.ui.search.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.locationphone.R;
import com.hjq.bar.TitleBar;

public class VipActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, so a second unbind throws.
     */
    public VipActivity target;

    @UiThread
    public VipActivity_ViewBinding(VipActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipActivity_ViewBinding(VipActivity target, View source) {
        this.target = target;

        target.tbVip = Utils.findRequiredViewAsType(source, R.id.tb_vip, "field 'tbVip'", TitleBar.class);
        target.rlvVip = Utils.findRequiredViewAsType(source, R.id.rlv_vip, "field 'rlvVip'", RecyclerView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", TextView.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper_notice, "field 'viewFlipper'", ViewFlipper.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields so the binding cannot be used again.
        this.target = null;

        target.tbVip = null;
        target.rlvVip = null;
        target.tvTime = null;
        target.tvTimeStart = null;
        target.webView = null;
        target.tvPay = null;
        target.viewFlipper = null;

    }
}
