/*
 * Binds the fragment's view fields to the views in its inflated layout by id, and clears them
 * again. The constructor looks up each required view in source and assigns it, cast to its type,
 * to the matching public field of the target. unbind nulls those same fields and detaches the
 * target, so it can succeed only once per binding.
 */
package com.example.locationphone.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;

import com.example.locationphone.R;
import com.tencent.smtt.sdk.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class LoactionFragment_ViewBinding implements Unbinder {
  public LoactionFragment target;

  @UiThread
  public LoactionFragment_ViewBinding(LoactionFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the error Butter Knife raises when the id is missing from
    // source.
    target.lineMapType = Utils.findRequiredViewAsType(source, R.id.line_map_type, "field 'lineMapType'", LinearLayout.class);
    target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.ivMainNoticeTag = Utils.findRequiredViewAsType(source, R.id.iv_main_notice_tag, "field 'ivMainNoticeTag'", ImageView.class);
    target.viewFlipperNotice = Utils.findRequiredViewAsType(source, R.id.view_flipper_notice, "field 'viewFlipperNotice'", ViewFlipper.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoactionFragment target = this.target;
    // A second unbind finds target already nulled and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views while the fragment object
    // itself may still live.
    target.lineMapType = null;
    target.viewTop = null;
    target.webView = null;
    target.ivMainNoticeTag = null;
    target.viewFlipperNotice = null;
    target.ivLocation = null;
    target.tvLocation = null;
  }
}
