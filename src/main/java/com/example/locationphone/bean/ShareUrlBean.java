/*
 * The field names follow the reply's snake_case keys, so Gson maps them without annotations, and
 * the getters keep those names.
 */
package com.example.locationphone.bean;

/**
 * Share settings and the pay channels; is_wxpay and is_alipay are "0" when available.
 */
public class ShareUrlBean {
    private String share_title;
    private String share_desc;
    private String url;
    private String share_icon;
    /**
     * These flags are strings, so check them by comparing as text with "0", not as numbers.
     */
    private String is_wxpay;
    private String is_alipay;

    public String getShare_title() {
        return share_title;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public String getUrl() {
        return url;
    }

    public String getShare_icon() {
        return share_icon;
    }

    public String getIs_wxpay() {
        return is_wxpay;
    }

    public String getIs_alipay() {
        return is_alipay;
    }
}
