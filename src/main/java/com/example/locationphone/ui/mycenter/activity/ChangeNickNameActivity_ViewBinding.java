/*
 * Attaches ChangeNickNameActivity's title bar, nickname input and submit button to views found by
 * id, and clears those fields on unbind.
 */
package com.example.locationphone.ui.mycenter.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.locationphone.R;
import com.example.locationphone.widget.ClearEditText;
import com.hjq.bar.TitleBar;

public class ChangeNickNameActivity_ViewBinding implements Unbinder {
  public ChangeNickNameActivity target;

  @UiThread
  public ChangeNickNameActivity_ViewBinding(ChangeNickNameActivity target) {
    // Uses the activity's decor view as the root, so the ids are searched across the full window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeNickNameActivity_ViewBinding(ChangeNickNameActivity target, View source) {
    this.target = target;

    target.tvSettingAgreement = Utils.findRequiredViewAsType(source, R.id.tv_setting_agreement, "field 'tvSettingAgreement'", TitleBar.class);
    // The nickname view must be a ClearEditText; a plain EditText with this id fails the type
    // check and throws.
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", ClearEditText.class);
    target.tvSumbit = Utils.findRequiredViewAsType(source, R.id.tv_sumbit, "field 'tvSumbit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeNickNameActivity target = this.target;
    // Because target is nulled first, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSettingAgreement = null;
    target.etNickname = null;
    target.tvSumbit = null;
  }
}
