/*
 * Loads an HTML string into a WebView as UTF-8, with no base URL and no history URL.
 */
package app.ui.util;

import android.webkit.WebView;

public class WebViewUtils {

    public static void loadHtmlContent(WebView webView, String html) {
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
