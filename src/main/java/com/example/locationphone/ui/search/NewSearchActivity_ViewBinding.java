/*
 * Connects the view fields of NewSearchActivity to the views under a given root and later detaches
 * them. The one-argument constructor uses the window's decor view as the root. The two-argument
 * one looks up each id with Utils.findRequiredViewAsType, which fails if a view is missing or of
 * another class. unbind drops the target and nulls every field, and a second call throws
 * IllegalStateException.
 */
package com.example.locationphone.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.locationphone.R;
import com.example.locationphone.widget.ClearEditText;
import com.hjq.bar.TitleBar;

public class NewSearchActivity_ViewBinding implements Unbinder {
  public NewSearchActivity target;

  @UiThread
  public NewSearchActivity_ViewBinding(NewSearchActivity target) {
    // The decor view is the top view of the window, so ids anywhere in the content layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSearchActivity_ViewBinding(NewSearchActivity target, View source) {
    this.target = target;

    target.tbSearch = Utils.findRequiredViewAsType(source, R.id.tb_search, "field 'tbSearch'", TitleBar.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.textBlowTitle = Utils.findRequiredViewAsType(source, R.id.text_blow_title, "field 'textBlowTitle'", TextView.class);
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tvChannel'", TextView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper_notice, "field 'viewFlipper'", ViewFlipper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind hit the check above.
    this.target = null;

    target.tbSearch = null;
    target.llTop = null;
    target.tvTip = null;
    target.ivType = null;
    target.tvTitleLeft = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.textBlowTitle = null;
    target.tvChannel = null;
    target.viewFlipper = null;
  }
}
