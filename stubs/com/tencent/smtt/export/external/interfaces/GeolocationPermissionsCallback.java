// Stand-in for GeolocationPermissionsCallback (Tencent X5, com.tencent.smtt.export.external.interfaces).
package com.tencent.smtt.export.external.interfaces;

public interface GeolocationPermissionsCallback {
    void invoke(String origin, boolean allow, boolean retain);
}
