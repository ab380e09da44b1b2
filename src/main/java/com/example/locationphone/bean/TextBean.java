/*
 * Only data is mapped; the code and msg in the reply are not read into fields.
 */
package com.example.locationphone.bean;

/**
 * The plat reply read directly: {code, msg, data: {label, value}}.
 */
public class TextBean {
    private LabelBean data;

    public LabelBean getData() {
        return data;
    }
}
