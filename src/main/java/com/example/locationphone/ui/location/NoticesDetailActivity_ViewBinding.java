/*
 * Binds the title bar and the web view of NoticesDetailActivity by id, looking under the window's
 * decor view unless another root is passed in. Both lookups are required and check the view class.
 * unbind nulls both fields and its target, and a second call throws IllegalStateException.
 */
package com.example.locationphone.ui.location;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.locationphone.R;
import com.hjq.bar.TitleBar;

public class NoticesDetailActivity_ViewBinding implements Unbinder {
  public NoticesDetailActivity target;

  @UiThread
  public NoticesDetailActivity_ViewBinding(NoticesDetailActivity target) {
    // Uses the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticesDetailActivity_ViewBinding(NoticesDetailActivity target, View source) {
    this.target = target;

    target.tbNoticeDetail = Utils.findRequiredViewAsType(source, R.id.tb_notice_detail, "field 'tbNoticeDetail'", TitleBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticesDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbNoticeDetail = null;
    target.webView = null;
  }
}
