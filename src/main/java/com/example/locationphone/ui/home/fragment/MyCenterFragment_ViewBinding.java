/*
 * Binds the fragment's annotated view fields to the inflated layout and releases them again. The
 * constructor looks up each required id in source, casts the view to the field's type and stores
 * it in the fragment's public field. unbind nulls the same set of fields. It can run only once per
 * binder, and every field set in the constructor must also be cleared in unbind.
 */
package com.example.locationphone.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.locationphone.R;
import com.example.locationphone.widget.CircleImageView;
import com.hjq.bar.TitleBar;

public class MyCenterFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which marks this binder as cleared.
     */
    public MyCenterFragment target;

    @UiThread
    public MyCenterFragment_ViewBinding(MyCenterFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from source or the view has a
        // different type. The quoted field description names the failing field in that error.
        target.tbMyCenter = Utils.findRequiredViewAsType(source, R.id.tb_my_center, "field 'tbMyCenter'", TitleBar.class);
        target.tv_my_center_share = Utils.findRequiredViewAsType(source, R.id.tv_my_center_share, "field 'tv_my_center_share'", TextView.class);
        target.tvMyCenterService = Utils.findRequiredViewAsType(source, R.id.tv_my_center_service, "field 'tvMyCenterService'", TextView.class);
        target.tvMyCenterPrivate = Utils.findRequiredViewAsType(source, R.id.tv_my_center_private, "field 'tvMyCenterPrivate'", TextView.class);
        target.tvMyCenterContact = Utils.findRequiredViewAsType(source, R.id.tv_my_center_contact, "field 'tvMyCenterContact'", TextView.class);
        target.tvMyCenterLogout = Utils.findRequiredViewAsType(source, R.id.tv_my_center_logout, "field 'tvMyCenterLogout'", TextView.class);
        target.tvMyCenterExit = Utils.findRequiredViewAsType(source, R.id.tv_my_center_exit, "field 'tvMyCenterExit'", TextView.class);
        target.ivMyCenterAvaral = Utils.findRequiredViewAsType(source, R.id.iv_my_center_avaral, "field 'ivMyCenterAvaral'", CircleImageView.class);
        target.tvMyCenterName = Utils.findRequiredViewAsType(source, R.id.tv_my_center_name, "field 'tvMyCenterName'", TextView.class);
        target.tvMyCenterPhone = Utils.findRequiredViewAsType(source, R.id.tv_my_center_phone, "field 'tvMyCenterPhone'", TextView.class);
        target.tvVipTag = Utils.findRequiredViewAsType(source, R.id.tvVipTag, "field 'tvVipTag'", TextView.class);
        target.tvMyAboutMe = Utils.findRequiredViewAsType(source, R.id.tv_my_center_about, "field 'tvMyAboutMe'", TextView.class);
        target.tvMyCenterTime = Utils.findRequiredViewAsType(source, R.id.tv_my_center_time, "field 'tvMyCenterTime'", TextView.class);
        target.tv_my_center_updata = Utils.findRequiredViewAsType(source, R.id.tv_my_center_updata, "field 'tv_my_center_updata'", TextView.class);
        target.tvMyCenterUse = Utils.findRequiredViewAsType(source, R.id.tv_my_center_use, "field 'tvMyCenterUse'", TextView.class);
        target.llPersonInfo = Utils.findRequiredViewAsType(source, R.id.ll_person_info, "field 'llPersonInfo'", LinearLayout.class);
        target.llCoor = Utils.findRequiredViewAsType(source, R.id.ll_coor, "field 'llCoor'", LinearLayout.class);
        target.textNo = Utils.findRequiredViewAsType(source, R.id.text_no, "field 'textNo'", TextView.class);
        target.ivVipRight = Utils.findRequiredViewAsType(source, R.id.iv_vip_right, "field 'ivVipRight'", ImageView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        MyCenterFragment target = this.target;
        // A second unbind call on the same binder throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so any later unbind call hits the check above.
        this.target = null;

        // Nulling each field drops the fragment's references to the old view tree, so those views
        // are not held after unbinding.
        target.tbMyCenter = null;
        target.tv_my_center_share = null;
        target.tvMyCenterService = null;
        target.tvMyCenterPrivate = null;
        target.tvMyCenterContact = null;
        target.tvMyCenterLogout = null;
        target.tvMyCenterExit = null;
        target.ivMyCenterAvaral = null;
        target.tvMyCenterName = null;
        target.tvMyCenterPhone = null;
        target.tvVipTag = null;
        target.tvMyAboutMe = null;
        target.tvMyCenterTime = null;
        target.tv_my_center_updata = null;
        target.tvMyCenterUse = null;
        target.llPersonInfo = null;
        target.llCoor= null;
        target.textNo = null;
        target.ivVipRight = null;

    }
}
