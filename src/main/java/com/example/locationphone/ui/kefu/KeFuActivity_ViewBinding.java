/*
 * Binds the five views of KeFuActivity by id into its public fields, looking under the window's
 * decor view unless another root is given. Each lookup is required, so a missing id or a view of
 * another class stops the bind. unbind clears those fields and its own target, and a second unbind
 * throws.
 */
package com.example.locationphone.ui.kefu;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.locationphone.R;

public class KeFuActivity_ViewBinding implements Unbinder {
  public KeFuActivity target;

  @UiThread
  public KeFuActivity_ViewBinding(KeFuActivity target) {
    // The decor view holds the layout only after the content view is set, so this must run after
    // that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeFuActivity_ViewBinding(KeFuActivity target, View source) {
    this.target = target;

    target.recylerView1 = Utils.findRequiredViewAsType(source, R.id.recylerView1, "field 'recylerView1'", RecyclerView.class);
    target.recylerView2 = Utils.findRequiredViewAsType(source, R.id.recylerView2, "field 'recylerView2'", RecyclerView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.editContent, "field 'editContent'", EditText.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'btnSend'", Button.class);
    target.ivRenGong = Utils.findRequiredViewAsType(source, R.id.ivRenGong, "field 'ivRenGong'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeFuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail at once.
    this.target = null;

    target.recylerView1 = null;
    target.recylerView2 = null;
    target.editContent = null;
    target.btnSend = null;
    target.ivRenGong = null;
  }
}
