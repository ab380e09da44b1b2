/*
 * Holds one price row from the server, plus a selection flag kept only on the client for the list.
 */
package com.example.locationphone.bean;

/**
 * A row of the price table; vipType "1" opens a VIP, "2" upgrades it; vipTime is in days.
 * selected is set by the client only.
 */
public class VipPriceBean {
    private String title;
    /**
     * Prices stay strings exactly as sent, so parse them before any arithmetic.
     */
    private String discountPrice;
    private String currentPrice;
    private String vipType;
    private String vipTime;
    /**
     * Absent from the reply, so it starts false on every freshly parsed row; set it to mark the
     * chosen row.
     */
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public String getVipType() {
        return vipType;
    }

    public String getVipTime() {
        return vipTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
