/*
 * Holds a page of records, each a mobile number and its creation time as strings.
 */
package com.example.locationphone.bean;

import java.util.List;

/**
 * A page of SOS records.
 */
public class WxPhoneLocationBean {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    /**
     * Static, so Gson can create it without an outer instance.
     */
    public static class DataDTO {
        private String mobile;
        private String createTime;

        public String getMobile() {
            return mobile;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
