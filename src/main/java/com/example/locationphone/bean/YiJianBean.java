/*
 * Both fields are strings, so code is compared with its values as text; token is meaningful only
 * when code says it is ready.
 */
package com.example.locationphone.bean;

/**
 * The one-key phone auth result: code "600000" means the token is ready, "600024" that a token
 * can be asked for.
 */
public class YiJianBean {
    private String code;
    private String token;

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
