/*
 * Both fields stay strings, so the bindPhone values "1" and "0" are text.
 */
package com.example.locationphone.bean;

/**
 * A WeChat sign-in reply; bindPhone "1" means a phone must still be bound, "0" that one is.
 */
public class LoginWechatBean {
    private String token;
    private String bindPhone;

    public String getToken() {
        return token;
    }

    public String getBindPhone() {
        return bindPhone;
    }
}
