/*
 * Fills the ten @BindView fields of LoginActivity with views found under a root view, and clears
 * them again in unbind. findRequiredViewAsType receives each field's name for use in its error
 * when a view is missing or has the wrong type.
 */
package com.example.locationphone.ui.login.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.locationphone.R;
import com.hjq.bar.TitleBar;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // The assignment order follows the field order and has no dependencies between fields.
    target.tbLogin = Utils.findRequiredViewAsType(source, R.id.tb_login, "field 'tbLogin'", TitleBar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVertifyCode = Utils.findRequiredViewAsType(source, R.id.et_vertify_code, "field 'etVertifyCode'", EditText.class);
    target.tvSendVertifyCode = Utils.findRequiredViewAsType(source, R.id.tv_send_vertify_code, "field 'tvSendVertifyCode'", TextView.class);
    target.tvSumbit = Utils.findRequiredViewAsType(source, R.id.tv_sumbit, "field 'tvSumbit'", TextView.class);
    target.cbLoginAgree = Utils.findRequiredViewAsType(source, R.id.cb_login_agree, "field 'cbLoginAgree'", CheckBox.class);
    target.tvMyCenterServiceAgreement = Utils.findRequiredViewAsType(source, R.id.tv_my_center_service_agreement, "field 'tvMyCenterServiceAgreement'", TextView.class);
    target.tvMyCenterPrivateAgreement = Utils.findRequiredViewAsType(source, R.id.tv_my_center_private_agreement, "field 'tvMyCenterPrivateAgreement'", TextView.class);
    target.tvMyCenterLogin = Utils.findRequiredViewAsType(source, R.id.tv_my_center_login, "field 'tvMyCenterLogin'", TextView.class);
    target.tvMyTelLogin = Utils.findRequiredViewAsType(source, R.id.tv_my_tel_login, "field 'tvMyTelLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The target reference is cleared before the fields, so a second unbind throws instead of
    // clearing fields on the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbLogin = null;
    target.etPhone = null;
    target.etVertifyCode = null;
    target.tvSendVertifyCode = null;
    target.tvSumbit = null;
    target.cbLoginAgree = null;
    target.tvMyCenterServiceAgreement = null;
    target.tvMyCenterPrivateAgreement = null;
    target.tvMyCenterLogin = null;
    target.tvMyTelLogin = null;
  }
}
