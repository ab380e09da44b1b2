// Stand-in for the X5 WebChromeClient (com.tencent.smtt.sdk): only the members this app overrides.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

public class WebChromeClient {
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }
}
