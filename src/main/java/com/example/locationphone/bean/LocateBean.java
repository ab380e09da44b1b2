/*
 * Holds one locate request exactly as the server returns it, readable only through getters.
 */
package com.example.locationphone.bean;

/**
 * A locate request and its result; lat and lng stay null until the target consents. Exactly one
 * of mobile, wechat and qq is set.
 */
public class LocateBean {
    /**
     * Which of these three fields is non-null tells the channel the request went through.
     */
    private String mobile;
    private String wechat;
    private String qq;
    private String gsd;
    /**
     * Boxed Doubles, so a missing position stays null; callers must check for null before
     * unboxing.
     */
    private Double lat;
    private Double lng;
    private String createTime;
    private String viewUrl;
    private String locateUrl;
    private String sms;

    public String getMobile() {
        return mobile;
    }

    public String getWechat() {
        return wechat;
    }

    public String getQq() {
        return qq;
    }

    public String getGsd() {
        return gsd;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public String getLocateUrl() {
        return locateUrl;
    }

    public String getSms() {
        return sms;
    }
}
