/*
 * Lets a signed-in user change their nickname. A submit tap checks the input, then the stored
 * token, and sends both to the presenter; on success a toast is shown and the screen closes. A
 * missing token is treated as a lost session, so all saved preferences are cleared and the app
 * restarts at the login screen.
 */
package com.example.locationphone.ui.mycenter.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.locationphone.R;
import com.locator.app.helper.AppManager;
import com.example.locationphone.mvp.BaseBean;
import com.example.locationphone.mvp.MvpActivity;
import app.prefs.SharedPrefs;
import app.prefs.UserPrefs;
import com.example.locationphone.ui.login.activity.LoginActivity;
import com.example.locationphone.ui.mycenter.presenter.ChangeNickNamePresenter;
import com.example.locationphone.ui.mycenter.view.ChangeNickNameView;
import app.ui.util.EmptyUtils;
import app.ui.util.ToastUtils;
import com.example.locationphone.widget.ClearEditText;
import com.hjq.bar.TitleBar;

public class ChangeNickNameActivity extends MvpActivity<ChangeNickNameView, ChangeNickNamePresenter> implements ChangeNickNameView {
    @BindView(R.id.tv_setting_agreement)
    public TitleBar tvSettingAgreement;
    @BindView(R.id.et_nickname)
    public ClearEditText etNickname;
    @BindView(R.id.tv_sumbit)
    public TextView tvSumbit;

    @Override
    public ChangeNickNamePresenter createPresenter() {
        return new ChangeNickNamePresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_nick_name;
    }

    @Override
    public int getTitleBarId() {
        return R.id.tv_setting_agreement;
    }

    @Override
    public void initView() {
        tvSumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked before the token, so an empty nickname only shows a toast and never logs
                // the user out.
                if (EmptyUtils.isEmpty(etNickname.getText().toString())) {
                    ToastUtils.showShort("昵称不能为空");
                    return;
                }
                if (EmptyUtils.isEmpty(UserPrefs.getToken())) {
                    // Wipes every stored preference, not just the token, before the stack is
                    // cleared and LoginActivity is opened.
                    SharedPrefs.clearAll();
                    AppManager.getInstance().finishAllActivities();
                    openActivity(LoginActivity.class);
                    finish();
                    // Returning here keeps changeNickname from running with an empty token after
                    // the screen has finished.
                    return;
                }
                presenter.changeNickname(UserPrefs.getToken(), etNickname.getText().toString());
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onChangeSuccess() {
        ToastUtils.showShort("修改昵称成功");
        finish();
    }

    @Override
    public void onNicknameSubmitFailed(BaseBean response) {

    }
}
