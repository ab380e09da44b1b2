// Stand-in for the AMap location SDK (com.amap.api.location): only the members this app calls.
package com.amap.api.location;

import android.location.Location;

/** A fix (error code 0) or a failure with a non-zero code and its reason. */
public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;

    public AMapLocation(Location fix) {
        super(fix);
        errorCode = 0;
        errorInfo = "success";
    }

    public AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
