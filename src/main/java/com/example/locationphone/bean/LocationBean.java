/*
 * The coordinates arrive as strings, so the caller must parse them before any numeric use.
 */
package com.example.locationphone.bean;

/**
 * One of the user's own uploaded positions.
 */
public class LocationBean {
    private String latitude;
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
