/*
 * Carries the profile reply's code and data without the generic BaseBean envelope.
 */
package com.example.locationphone.bean;

/**
 * The /info reply read directly.
 */
public class UserBean {
    private int code;
    private UserInfoBean data;

    public int getCode() {
        return code;
    }

    public UserInfoBean getData() {
        return data;
    }
}
