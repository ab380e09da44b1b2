/*
 * Binds ContactActivity's title bar, feedback input and submit button to views found by id, and
 * nulls them on unbind so the activity stops holding those views.
 */
package com.example.locationphone.ui.mycenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.locationphone.R;
import com.hjq.bar.TitleBar;

public class ContactActivity_ViewBinding implements Unbinder {
  public ContactActivity target;

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target) {
    // Defaults the lookup root to the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target, View source) {
    this.target = target;

    target.tbContactUs = Utils.findRequiredViewAsType(source, R.id.tb_contact_us, "field 'tbContactUs'", TitleBar.class);
    // Throws, naming the field, if the id is missing or the view is not an EditText.
    target.etContactUs = Utils.findRequiredViewAsType(source, R.id.et_contact_us, "field 'etContactUs'", EditText.class);
    target.tvSumbit = Utils.findRequiredViewAsType(source, R.id.tv_sumbit, "field 'tvSumbit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactActivity target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbContactUs = null;
    target.etContactUs = null;
    target.tvSumbit = null;
  }
}
