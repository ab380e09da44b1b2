/*
 * Binds ServiceAgreementActivity's title bar and content text fields to views from its layout, and
 * nulls them again on unbind. The one-argument constructor searches the window's decor view.
 * Required lookups fail on a missing id or wrong view type, naming the field in the message.
 */
package com.example.locationphone.ui.mycenter.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.locationphone.R;
import com.hjq.bar.TitleBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ServiceAgreementActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null afterwards means the bindings are already released.
     */
    public ServiceAgreementActivity target;

    @UiThread
    public ServiceAgreementActivity_ViewBinding(ServiceAgreementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceAgreementActivity_ViewBinding(ServiceAgreementActivity target, View source) {
        this.target = target;

        // These ids must match the @BindView ids in ServiceAgreementActivity.
        target.tvSettingAgreement = Utils.findRequiredViewAsType(source, R.id.tv_setting_agreement, "field 'tvSettingAgreement'", TitleBar.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceAgreementActivity target = this.target;
        // Makes a second unbind throw rather than quietly repeat.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSettingAgreement = null;
        target.tvContent = null;
    }
}
