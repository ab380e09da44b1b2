/*
 * Holds the server's profile of the user, readable only through getters.
 */
package com.example.locationphone.bean;

/**
 * The user's profile. smallVip, bigVip and bindWx are "0" for yes; time is the VIP expiry
 * "yyyy-MM-dd HH:mm:ss"; createtime is in epoch seconds.
 */
public class UserInfoBean {
    private String nickname;
    private String avatar;
    private String phone;
    /**
     * Held as text; DateUtils.parseToMillis with the pattern "yyyy-MM-dd HH:mm:ss" turns it into
     * milliseconds.
     */
    private String time;
    /**
     * Strings, so compare them with "0" as text.
     */
    private String smallVip;
    private String bigVip;
    private String bindWx;
    private int vipActivity;
    /**
     * In seconds, so multiply by 1000 before comparing with System.currentTimeMillis or building a
     * Date.
     */
    private long createtime;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public String getTime() {
        return time;
    }

    public String getSmallVip() {
        return smallVip;
    }

    public String getBigVip() {
        return bigVip;
    }

    public String getBindWx() {
        return bindWx;
    }

    public int getVipActivity() {
        return vipActivity;
    }

    public long getCreatetime() {
        return createtime;
    }
}
