// Stand-in for the X5 WebViewClient (com.tencent.smtt.sdk): only the members this app overrides.
package com.tencent.smtt.sdk;

public class WebViewClient {
    /** false lets the WebView load the URL itself. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
