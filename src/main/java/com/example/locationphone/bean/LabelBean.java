/*
 * Holds the label and value strings the server sends for many small settings; a field is null when
 * the reply leaves it out.
 */
package com.example.locationphone.bean;

/**
 * A {label, value} pair: label is a text or HTML body, value a title or a switch.
 */
public class LabelBean {
    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
