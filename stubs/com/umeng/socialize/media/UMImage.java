// Stand-in for Umeng share (com.umeng.socialize): only the members this app calls.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
