/*
 * Holds the reply code beside the list of LabelBean rows, outside BaseBean; data is null when the
 * reply has none.
 */
package com.example.locationphone.bean;

import java.util.List;

/**
 * The buyers' list: each label a buyer's phone, value the time.
 */
public class SearchVFBean {
    private int code;
    private List<LabelBean> data;

    public int getCode() {
        return code;
    }

    public List<LabelBean> getData() {
        return data;
    }
}
