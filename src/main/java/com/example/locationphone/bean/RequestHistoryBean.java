/*
 * Wraps a list of LocateBean; the list is null when the reply has no data.
 */
package com.example.locationphone.bean;

import java.util.List;

/**
 * A page of locate requests.
 */
public class RequestHistoryBean {
    private List<LocateBean> data;

    public List<LocateBean> getData() {
        return data;
    }
}
