/*
 * Wraps one LabelBean; data is null when the reply has none.
 */
package com.example.locationphone.bean;

/**
 * The version reply: data.value is the current version name, data.label its text.
 */
public class UpDateAppBean {
    private LabelBean data;

    public LabelBean getData() {
        return data;
    }
}
