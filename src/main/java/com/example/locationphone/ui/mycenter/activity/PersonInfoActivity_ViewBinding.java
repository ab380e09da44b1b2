/*
 * Binds PersonInfoActivity's annotated view fields to views in its layout and clears them again.
 * The one-argument constructor searches the activity window's decor view, and the two-argument one
 * accepts any root view. Utils.findRequiredViewAsType fails when an id is missing or has the wrong
 * type, and the quoted field name marks which one. unbind nulls the same fields and the stored
 * target, so a second unbind throws.
 */
package com.example.locationphone.ui.mycenter.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.locationphone.R;
import com.example.locationphone.widget.CircleImageView;
import com.hjq.bar.TitleBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class PersonInfoActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the binding as spent.
     */
    public PersonInfoActivity target;

    @UiThread
    public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonInfoActivity_ViewBinding(PersonInfoActivity target, View source) {
        this.target = target;

        // Each id matches the field's @BindView id in PersonInfoActivity, so the two must change
        // together.
        target.tbPersonInfo = Utils.findRequiredViewAsType(source, R.id.tb_person_info, "field 'tbPersonInfo'", TitleBar.class);
        target.llAvaral = Utils.findRequiredViewAsType(source, R.id.ll_avaral, "field 'llAvaral'", LinearLayout.class);
        target.llNickName = Utils.findRequiredViewAsType(source, R.id.ll_nickName, "field 'llNickName'", LinearLayout.class);
        target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        target.llBindWechat = Utils.findRequiredViewAsType(source, R.id.ll_bind_wechat, "field 'llBindWechat'", LinearLayout.class);
        target.ivAvaral = Utils.findRequiredViewAsType(source, R.id.iv_avaral, "field 'ivAvaral'", CircleImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvBindWechat = Utils.findRequiredViewAsType(source, R.id.tv_bind_wechat, "field 'tvBindWechat'", TextView.class);
        target.llUpdate = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'llUpdate'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonInfoActivity target = this.target;
        // A second unbind ends here instead of nulling fields on a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbPersonInfo = null;
        target.llAvaral = null;
        target.llNickName = null;
        target.llPhone = null;
        target.llBindWechat = null;
        target.ivAvaral = null;
        target.tvNickName = null;
        target.tvPhone = null;
        target.tvBindWechat = null;
        target.llUpdate = null;
    }
}
