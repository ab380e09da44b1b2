/*
 * Holds two strings read from the push event JSON and has no logic of its own.
 */
package com.example.locationphone.bean;

/**
 * Push event "locate": a target agreed, viewUrl shows the result.
 */
public class LocateEventBean {
    private String accountDesc;
    private String viewUrl;

    public String getAccountDesc() {
        return accountDesc;
    }

    public String getViewUrl() {
        return viewUrl;
    }
}
