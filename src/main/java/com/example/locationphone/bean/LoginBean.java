/*
 * Only the session token is read from the login reply.
 */
package com.example.locationphone.bean;

/**
 * A login reply.
 */
public class LoginBean {
    private String token;

    public String getToken() {
        return token;
    }
}
