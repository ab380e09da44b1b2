/*
 * Lets a user attach a phone number to an account identified by a token passed in the launching
 * intent. A send-code tap starts a 60-second countdown and asks the presenter to send a code. A
 * submit tap passes the token, code and phone to bindPhone. onBindSuccess then requests the user
 * info, and onUserInfoReceived stores the token and profile in UserPrefs and restarts the app at
 * MainActivity. The token field is the state every step shares, and the countdown is kept so
 * onDestroy can stop it.
 */
package com.example.locationphone.ui.mycenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.example.locationphone.R;
import com.locator.app.helper.AppManager;
import com.example.locationphone.bean.UserInfoBean;
import com.example.locationphone.mvp.BaseBean;
import com.example.locationphone.mvp.MvpActivity;
import app.prefs.UserPrefs;
import com.example.locationphone.ui.home.MainActivity;
import com.example.locationphone.ui.mycenter.presenter.BindPhonePresenter;
import com.example.locationphone.ui.mycenter.view.BindPhoneView;
import app.ui.util.VerifyCodeTimer;
import app.ui.util.EmptyUtils;
import app.ui.util.ToastUtils;
import com.hjq.bar.TitleBar;

public class BindPhoneActivity extends MvpActivity<BindPhoneView, BindPhonePresenter> implements BindPhoneView {
    @BindView(R.id.tb_bind_phone)
    public TitleBar tbBindPhone;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_vertify_code)
    public EditText etVertifyCode;
    @BindView(R.id.tv_send_vertify_code)
    public TextView tvSendVertifyCode;
    @BindView(R.id.tv_sumbit)
    public TextView tvSumbit;

    /**
     * Set only from the "token" intent extra; it stays null when the extra is absent, which blocks
     * submit and the user-info request.
     */
    public String token;
    /**
     * Replaced on each send-code tap; holds the latest countdown so onDestroy can cancel it.
     */
    public VerifyCodeTimer countDownTimer;

    @Override
    public BindPhonePresenter createPresenter() {
        return new BindPhonePresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public int getTitleBarId() {
        return R.id.tb_bind_phone;
    }

    @Override
    public void initView() {
        if (getIntent() != null && getIntent().hasExtra("token")) {
            token = getIntent().getStringExtra("token");
        }
        bindListeners();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        // Cancelling stops the countdown from updating the send button after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onCodeError(BaseBean response) {
        if (EmptyUtils.isNotEmpty(response)) {
            ToastUtils.showShort(response.getMsg());
        }
    }

    @Override
    public void onCodeSent(String phone) {
        ToastUtils.showShort("发送验证码成功");
    }

    @Override
    public void onPhoneError(BaseBean response) {
        if (EmptyUtils.isNotEmpty(response)) {
            ToastUtils.showShort(response.getMsg());
        }
    }

    @Override
    public void onDataReceived(BaseBean response) {

    }

    @Override
    public void onBindSuccess() {
        ToastUtils.showShort("绑定手机号码成功");
        // Without a token no user info is requested, so the screen stays open after a successful
        // bind.
        if (EmptyUtils.isNotEmpty(token)) {
            presenter.getUserInfo(token);
        }
    }

    @Override
    public void onUserInfoReceived(UserInfoBean bean) {
        if (EmptyUtils.isNotEmpty(bean)) {
            // The token is persisted only here, after the profile arrives, not when the bind
            // itself succeeds.
            UserPrefs.setToken(token);
            saveUserInfo(bean);
            // Clears the activity stack so MainActivity opens as a fresh start, then this screen
            // is finished too.
            AppManager.getInstance().finishAllActivities();
            openActivity(MainActivity.class);
            finish();
        }
    }

    /**
     * Each profile field that EmptyUtils reports as empty is stored as an empty string instead.
     */
    private void saveUserInfo(UserInfoBean bean) {
        UserPrefs.setName(EmptyUtils.isNotEmpty(bean.getNickname()) ? bean.getNickname() : "");
        UserPrefs.setAvatar(EmptyUtils.isNotEmpty(bean.getAvatar()) ? bean.getAvatar() : "");
        UserPrefs.setPhone(EmptyUtils.isNotEmpty(bean.getPhone()) ? bean.getPhone() : "");
        UserPrefs.setVipTime(EmptyUtils.isNotEmpty(bean.getTime()) ? bean.getTime() : "");
        UserPrefs.setVipSmall(EmptyUtils.isNotEmpty(bean.getSmallVip()) ? bean.getSmallVip() : "");
        UserPrefs.setVipBig(EmptyUtils.isNotEmpty(bean.getBigVip()) ? bean.getBigVip() : "");
    }

    private void bindListeners() {
        tvSendVertifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EmptyUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.showShort("电话号码不能为空");
                    return;
                }
                //开始倒计时
                countDownTimer = new VerifyCodeTimer(tvSendVertifyCode, getResources().getColor(R.color.blue_4794ff), 60 * 1000, 1000);
                countDownTimer.start();
                //发送验证码
                presenter.sendCode(etPhone.getText().toString());
            }
        });
        tvSumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting needs the token from the intent; without it the tap is ignored
                // silently, before any field checks.
                if (EmptyUtils.isEmpty(token)) return;
                if (EmptyUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.showShort("电话号码不能为空");
                    return;
                }
                if (EmptyUtils.isEmpty(etVertifyCode.getText().toString())) {
                    ToastUtils.showShort("验证码不能为空");
                    return;
                }
                if (EmptyUtils.isEmpty(token)) return;
                // Argument order is token, then code, then phone.
                presenter.bindPhone(token, etVertifyCode.getText().toString(), etPhone.getText().toString());
            }
        });
    }
}
