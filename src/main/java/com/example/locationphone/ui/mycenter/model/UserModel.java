/*
 * Wraps each account, profile and text endpoint in one method that builds the call from api() and
 * passes it, with the caller's callback, to the inherited request. No method keeps state or checks
 * its arguments: tokens, phones, codes and text go to the API exactly as given. Every result or
 * error reaches the caller only through the RxCallback. Each presenter in this package creates its
 * own instance, bound to its host activity. SearchModel extends this class to add the locate and
 * SOS calls on top of these.
 */
package com.example.locationphone.ui.mycenter.model;

import com.example.locationphone.bean.LabelBean;
import com.example.locationphone.bean.LoginBean;
import com.example.locationphone.bean.LoginWechatBean;
import com.example.locationphone.bean.ShareUrlBean;
import com.example.locationphone.bean.UploadImageBean;
import com.example.locationphone.bean.UserInfoBean;
import com.example.locationphone.mvp.MvpActivity;

import app.mvp.ApiModel;
import app.mvp.MvpFragment;

import java.io.File;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Account, profile and text requests (plat types: 1 service agreement, 2 privacy policy, 3 about
 * us, 4 VIP rights, 6 privacy-dialog switch).
 */
public class UserModel extends ApiModel {

    public UserModel(MvpActivity activity) {
        super(activity);
    }

    public UserModel(MvpFragment fragment) {
        super(fragment);
    }

    /**
     * The type is sent as a one-entry map keyed "type", so loadPlat(3, cb) sends {"type": 3}. The
     * map from Collections.singletonMap is immutable, so nothing downstream can add keys to it.
     */
    public void loadPlat(int type, RxCallback<LabelBean> callback) {
        request(api().getPlatDetail(Collections.singletonMap("type", type)), callback);
    }

    public void loadShareUrl(String token, RxCallback<ShareUrlBean> callback) {
        request(api().getPayShareUrl(token), callback);
    }

    public void loadUserInfo(String token, RxCallback<UserInfoBean> callback) {
        request(api().getUserInfo(token), callback);
    }

    public void sendCode(String phone, RxCallback<Object> callback) {
        request(api().sendCode(phone), callback);
    }

    public void login(String phone, String code, RxCallback<LoginBean> callback) {
        request(api().login(phone, code), callback);
    }

    public void wechatLogin(String openid, String nickname, String avatar, String sex, String unionid,
                            RxCallback<LoginWechatBean> callback) {
        request(api().wechatLogin(openid, nickname, avatar, sex, unionid), callback);
    }

    public void oneKeyLogin(String accessToken, RxCallback<LoginBean> callback) {
        request(api().oneKeyLogin(accessToken), callback);
    }

    public void bindPhone(String token, String code, String phone, RxCallback<Object> callback) {
        request(api().bindPhone(token, code, phone), callback);
    }

    public void changeNickname(String token, String nickname, RxCallback<Object> callback) {
        request(api().changeNickname(token, nickname), callback);
    }

    public void submitFeedback(String token, String content, RxCallback<Object> callback) {
        request(api().submitFeedback(token, content), callback);
    }

    /**
     * Sends the picked image file as the multipart part "file".
     */
    public void uploadImage(String path, RxCallback<UploadImageBean> callback) {
        // Creating a File does not touch the disk, and OkHttp reads the file only when the body is
        // written. A missing or unreadable path is therefore not detected at this point.
        File file = new File(path);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        request(api().uploadImage(part), callback);
    }

    /**
     * The fileName is the name the upload step returned; PersonInfoPresenter sends it here after
     * uploadImage succeeds.
     */
    public void updateAvatar(String token, String fileName, RxCallback<Object> callback) {
        request(api().updateAvatar(token, fileName), callback);
    }

    public void cancelAccount(String token, RxCallback<Object> callback) {
        request(api().cancelAccount(token), callback);
    }
}
