/*
 * Connects MainActivity's seven view fields to views in its layout by id, and sets them back to
 * null on unbind.
 */
package com.example.locationphone.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.example.locationphone.R;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so layout ids and field types must stay in step.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.rbtHomeLocation = Utils.findRequiredViewAsType(source, R.id.rbt_home_location, "field 'rbtHomeLocation'", RadioButton.class);
    target.rbtHomeSearch = Utils.findRequiredViewAsType(source, R.id.rbt_home_search, "field 'rbtHomeSearch'", RadioButton.class);
    target.rbtHomeMycenter = Utils.findRequiredViewAsType(source, R.id.rbt_home_mycenter, "field 'rbtHomeMycenter'", RadioButton.class);
    target.layoutCenter = Utils.findRequiredViewAsType(source, R.id.layoutCenter, "field 'layoutCenter'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.activityWithViewPager = Utils.findRequiredViewAsType(source, R.id.activity_with_view_pager, "field 'activityWithViewPager'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared on the first call, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views; code in MainActivity that
    // reads them afterwards gets null.
    target.container = null;
    target.rbtHomeLocation = null;
    target.rbtHomeSearch = null;
    target.rbtHomeMycenter = null;
    target.layoutCenter = null;
    target.radioGroup = null;
    target.activityWithViewPager = null;
  }
}
