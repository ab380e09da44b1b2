/*
 * Sends free-text feedback for the signed-in user. A submit tap requires non-empty text and a
 * stored token, then passes both to the presenter, which reports back through onFeedbackSuccess.
 * Without a token the saved preferences are wiped and the app restarts at the login screen.
 */
package com.example.locationphone.ui.mycenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.example.locationphone.R;
import com.locator.app.helper.AppManager;
import com.example.locationphone.mvp.BaseBean;
import com.example.locationphone.mvp.MvpActivity;
import app.prefs.SharedPrefs;
import app.prefs.UserPrefs;
import com.example.locationphone.ui.login.activity.LoginActivity;
import com.example.locationphone.ui.mycenter.presenter.ContactPresenter;
import com.example.locationphone.ui.mycenter.view.ContactView;
import app.ui.util.EmptyUtils;
import app.ui.util.ToastUtils;
import com.hjq.bar.TitleBar;

public class ContactActivity extends MvpActivity<ContactView, ContactPresenter> implements ContactView {
    @BindView(R.id.tb_contact_us)
    public TitleBar tbContactUs;
    @BindView(R.id.et_contact_us)
    public EditText etContactUs;
    @BindView(R.id.tv_sumbit)
    public TextView tvSumbit;

    @Override
    public ContactPresenter createPresenter() {
        return new ContactPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    public int getTitleBarId() {
        return R.id.tb_contact_us;
    }

    @Override
    public void initView() {
        tvSumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is checked first, so an empty message never triggers the logout path.
                if (EmptyUtils.isEmpty(etContactUs.getText().toString())) {
                    ToastUtils.showShort("内容不能为空");
                    return;
                }
                if (EmptyUtils.isEmpty(UserPrefs.getToken())) {
                    // Clears every stored preference, then the activity stack, before
                    // LoginActivity opens and this screen finishes.
                    SharedPrefs.clearAll();
                    AppManager.getInstance().finishAllActivities();
                    openActivity(LoginActivity.class);
                    finish();
                } else {
                    // Only reached with a non-empty token; the text is read again from the field
                    // at this point.
                    presenter.submitFeedback(UserPrefs.getToken(), etContactUs.getText().toString());
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onFeedbackSuccess() {
        // A toast thanks the user, then the screen closes.
        ToastUtils.showShort("感谢你提出宝贵的意见");
        finish();
    }

    @Override
    public void onFeedbackFailed(BaseBean response) {

    }
}
