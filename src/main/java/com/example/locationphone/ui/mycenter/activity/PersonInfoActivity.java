/*
 * Runs the profile screen: avatar, nickname, phone, WeChat binding and an app update check.
 * initView wires the row clicks and asks the presenter for user info with type 0. The presenter
 * answers through onUserInfo, which fills the views and keeps the bean in userInfo for later
 * clicks. Changing the avatar goes through a source dialog, runtime permissions and
 * PictureSelector with request code 101, then onActivityResult, then the presenter's upload, then
 * onUploadImage, which saves the returned file name with the token. A missing token, checked in
 * onResume and before that save, clears prefs, closes every activity and opens login.
 */
package com.example.locationphone.ui.mycenter.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.locationphone.R;
import com.example.locationphone.bean.UpDateAppBean;
import com.example.locationphone.bean.UploadImageBean;
import com.example.locationphone.bean.UserInfoBean;
import com.locator.app.helper.AppManager;
import com.example.locationphone.common.GlideEngine;
import com.example.locationphone.mvp.BaseBean;
import com.example.locationphone.mvp.MvpActivity;
import app.http.ApiClient;
import app.prefs.SharedPrefs;
import app.prefs.UserPrefs;
import app.dialog.ImageChoiceDialog;
import com.example.locationphone.ui.login.activity.LoginActivity;
import com.example.locationphone.ui.mycenter.presenter.PersonInfoPresenter;
import com.example.locationphone.ui.mycenter.view.PersonInfoView;
import app.ui.util.EmptyUtils;
import app.ui.util.JsonUtils;
import app.ui.util.ToastUtils;
import com.example.locationphone.widget.CircleImageView;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.open.hule.library.entity.AppUpdate;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts as its own PersonInfoView and click listener, so presenter callbacks and row taps all land
 * in this one instance.
 */
public class PersonInfoActivity extends MvpActivity<PersonInfoView, PersonInfoPresenter>
        implements PersonInfoView, View.OnClickListener {

    @BindView(R.id.tb_person_info)
    public TitleBar tbPersonInfo;
    @BindView(R.id.ll_avaral)
    public LinearLayout llAvaral;
    @BindView(R.id.ll_nickName)
    public LinearLayout llNickName;
    @BindView(R.id.ll_phone)
    public LinearLayout llPhone;
    @BindView(R.id.ll_bind_wechat)
    public LinearLayout llBindWechat;
    @BindView(R.id.iv_avaral)
    public CircleImageView ivAvaral;
    @BindView(R.id.tv_nick_name)
    public TextView tvNickName;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_bind_wechat)
    public TextView tvBindWechat;
    @BindView(R.id.ll_update)
    public LinearLayout llUpdate;

    /**
     * Created in initView and shared by both permission requests, so it must exist before the
     * avatar row can be used.
     */
    public RxPermissions rxPermissions;

    /**
     * Latest user info from the presenter; it stays null until the first onUserInfo, which is why
     * the phone row falls back to fetching with type 1.
     */
    public UserInfoBean userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    public int getTitleBarId() {
        return R.id.tb_person_info;
    }

    @Override
    public void initData() {

    }


    @Override
    public void initView() {
        rxPermissions = new RxPermissions(this);

        setClickListeners();
        //获取用户基础信息
        presenter.getUserInfo(UserPrefs.getToken(), 0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code that both openCamera and openGallery pass to forResult, so
        // results from either source land here.
        if (resultCode == RESULT_OK && requestCode == 101 && EmptyUtils.isNotEmpty(data)) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first pick is used, matching maxSelectNum(1). Its compressed path is
            // previewed locally at once and also handed to the presenter for upload, so the avatar
            // changes on screen before the server confirms.
            if (EmptyUtils.isNotEmpty(selectList) && selectList.size() > 0 && EmptyUtils.isNotEmpty(selectList.get(0).isCompressed())) {
                Glide.with(this).load(selectList.get(0).getCompressPath()).into(ivAvaral);
                presenter.uploadAvatar(selectList.get(0).getCompressPath());
            }
        }
    }

    @Override
    public void onDataReceived(BaseBean data) {

    }

    @Override
    public void onMessage(BaseBean bean) {
        if (EmptyUtils.isNotEmpty(bean)) {
            ToastUtils.showShort(bean.getMsg());
        }
    }

    @Override
    public void onUserInfo(UserInfoBean userInfo, int type) {
        if (EmptyUtils.isNotEmpty(userInfo)) {
            bindUserInfo(userInfo);
            this.userInfo = userInfo;
            if (EmptyUtils.isNotEmpty(type)) {
                switch (type) {
                    case 1:
                        if (EmptyUtils.isEmpty(userInfo.getPhone())) {
                            openActivity(BindPhoneActivity.class);
                        }
                        break;
                    case 2:
                        userInfo.getBindWx().equals("1");
                        break;
                }
            }
        }
    }

    @Override
    public void onAvatarUpdated() {
        ToastUtils.showShort("修改头像成功");
    }

    @Override
    public void onAvatarUpdateFailed(BaseBean baseBean) {
        ToastUtils.showShort("修改头像失败");
    }

    @Override
    public void onUploadImage(UploadImageBean uploadImageBean) {
        if (EmptyUtils.isNotEmpty(uploadImageBean) && EmptyUtils.isNotEmpty(uploadImageBean.getFileName())) {
            // Without a token the profile update can't be sent, so the session is torn down and
            // login opened instead.
            if (EmptyUtils.isEmpty(UserPrefs.getToken())) {
                SharedPrefs.clearAll();
                AppManager.getInstance().finishAllActivities();
                openActivity(LoginActivity.class);
                return;
            }
            presenter.uploadAvatarInfo(uploadImageBean.getFileName(), UserPrefs.getToken());
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_avaral:
                // 选择头像资源（相机或相册）
                showAvatarSourceDialog();
                break;

            case R.id.ll_nickName:
                // 更改昵称
                openActivity(ChangeNickNameActivity.class);
                break;

            case R.id.ll_phone:
                // 绑定手机号
                if (EmptyUtils.isNotEmpty(userInfo)) {
                    if (EmptyUtils.isEmpty(userInfo.getPhone())) {
                        openActivity(BindPhoneActivity.class);
                    }
                } else {
                    presenter.getUserInfo(UserPrefs.getToken(), 1);
                }
                break;

            case R.id.ll_update:
                checkForUpdate();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through PersonInfoActivity_ViewBinding. It runs after
        // super.onCreate, and its required-view lookups throw if the layout isn't in place by
        // then.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every return to the screen, so a token cleared elsewhere sends the user back
        // to login.
        if (EmptyUtils.isEmpty(UserPrefs.getToken())) {
            SharedPrefs.clearAll();
            AppManager.getInstance().finishAllActivities();
            openActivity(LoginActivity.class);
        }
    }

    @Override
    public PersonInfoPresenter createPresenter() {
        return new PersonInfoPresenter(this, this);
    }

    /**
     * 绑定用户个人信息
     */
    private void bindUserInfo(UserInfoBean userInfo) {
        // Relative avatar paths get the server host prepended, for example "/img/a.png" becomes
        // host + "/img/a.png". Anything beginning with http is loaded unchanged.
        if (EmptyUtils.isNotEmpty(userInfo.getAvatar())) {
            String imageUrl = userInfo.getAvatar();
            if (!imageUrl.startsWith("http") && !imageUrl.startsWith("https")) {
                String baseUrl = "https://server.example";
                imageUrl = baseUrl + imageUrl;
            }
            Glide.with(this)
                    .load(imageUrl)
                    .into(ivAvaral);
        }

        // Empty fields are shown as blank text rather than keeping the previous value.
        tvNickName.setText(EmptyUtils.isEmpty(userInfo.getNickname()) ? "" : userInfo.getNickname());
        tvPhone.setText(EmptyUtils.isEmpty(userInfo.getPhone()) ? "" : userInfo.getPhone());

        // 设置微信绑定状态
        if (EmptyUtils.isNotEmpty(userInfo.getBindWx())) {
            // Only "1" and "0" change the label; any other value leaves the previous text in
            // place.
            switch (userInfo.getBindWx()) {
                case "1":
                    tvBindWechat.setText("去绑定");
                    break;
                case "0":
                    tvBindWechat.setText("已绑定");
                    break;
            }
        }
    }

    private void setClickListeners() {
        llAvaral.setOnClickListener(this);
        llNickName.setOnClickListener(this);
        llPhone.setOnClickListener(this);
        llBindWechat.setOnClickListener(this);
        llUpdate.setOnClickListener(this);
    }

    private void showAvatarSourceDialog() {
        // Camera leads to openCamera and album leads to openGallery, each only after its
        // permission request succeeds.
        new ImageChoiceDialog.ImageChoiceBuilder(this).setListener(new ImageChoiceDialog.ImageChoiceListener() {
            @Override
            public void onCamera(Dialog dialog) {
                dialog.dismiss();
                // 相机权限请求（打开相机）
                requestCameraPermissions();
            }

            @Override
            public void onAlbum(Dialog dialog) {
                dialog.dismiss();
                // 相册权限请求（选择照片）
                requestGalleryPermissions();
            }
        }).show();
    }

    private void requestCameraPermissions() {
        // RxPermissions emits one combined result here. The camera opens only if every listed
        // permission is granted, and a denial does nothing.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        openCamera();  // 打开相机
                    }
                });
    }

    private void requestGalleryPermissions() {
        // Same all-or-nothing rule as the camera path, over a longer permission list.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE)
                .subscribe(granted -> {
                    if (granted) {
                        openGallery();  // 打开相册
                    }
                });
    }

    // 打开相机
    private void openCamera() {
        // Compression is on, so onActivityResult can read getCompressPath.
        PictureSelector.create(this)
                .openCamera(com.luck.picture.lib.config.PictureMimeType.ofImage())
                .maxSelectNum(1)
                .isCompress(true)
                .forResult(101);  // 请求码
    }

    private void openGallery() {
        // Picks a single item, cropped at a 1:1 starting ratio that can be adjusted freely, then
        // compressed; the result returns through request code 101.
        PictureSelector.create(this)
                .openGallery(com.luck.picture.lib.config.PictureMimeType.ofAll())
                .maxSelectNum(1)
                .selectionMode(1)
                .isZoomAnim(true)
                .imageFormat(".png")
                .isEnableCrop(true)
                .isCompress(true)
                .synOrAsy(true)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(true)
                .minimumCompressSize(100)
                .imageEngine(GlideEngine.getInstance())
                .forResult(101);
    }

    // 检查更新
    private void checkForUpdate() {
        // If the version can't be read this is empty, so any non-empty server value counts as
        // different and the update dialog shows.
        String currentVersionRelease = getVersionName(this);  // 当前版本
        String apiUrl = ApiClient.getInstance().getApiHost() + "/api/we_chat/version";
        // A new client is built for each check. The call is asynchronous, so both callbacks run
        // off the main thread.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(apiUrl)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures are only logged; the user sees nothing.
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                UpDateAppBean updateBean = JsonUtils.fromJson(response.body().string(), UpDateAppBean.class); // 获取下载地址
                // A body that doesn't parse to a bean with data ends the check quietly.
                if (updateBean == null || updateBean.getData() == null) {
                    return;
                }
                // Any difference, not only a higher number, counts as an update, because value is
                // compared with versionName by string equality. The label is then used as the
                // download address.
                if (!updateBean.getData().getValue().equals(currentVersionRelease)) {
                    Log.e("TAG", updateBean.getData().getLabel());
                    // UI work is posted back with runOnUiThread because this callback runs on an
                    // OkHttp worker thread.
                    runOnUiThread(() -> showUpdateDialog(updateBean.getData().getLabel()));  // 显示更新提示
                } else {
                    runOnUiThread(() -> ToastUtils.showShort("已是最新版本！！"));
                }
            }
        });
    }

    private void showUpdateDialog(String downloadUrl) {
        // Builds the update request for the library's UpdateManager from the given address, the
        // custom dialog layout and the save path, with silent mode on and forceUpdate set to 1.
        AppUpdate appUpdate = new AppUpdate.Builder()
                .newVersionUrl(downloadUrl)  // 下载地址
                .updateResourceId(R.layout.dialog_update)  // 资源ID
                .savePath("/com.example.locationphone/version")  // 存储路径
                .updateInfo("")
                .isSilentMode(true)  // 设置静默模式
                .forceUpdate(1)
                .md5("")
                .build();

        new com.open.hule.library.utils.UpdateManager().startUpdate(this, appUpdate);
    }

    // 获取当前版本信息
    public static String getVersionName(Context context) {
        // Returns the installed versionName, or an empty string when the package lookup throws or
        // the name is null or empty, so callers never get null.
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (versionName != null && versionName.length() > 0) {
                return versionName;
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return "";
    }
}
