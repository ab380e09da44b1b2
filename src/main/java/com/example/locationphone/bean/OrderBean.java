/*
 * Carries only the order number the server assigns.
 */
package com.example.locationphone.bean;

/**
 * A created VIP order.
 */
public class OrderBean {
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
