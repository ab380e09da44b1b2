// Stand-in for Umeng share (com.umeng.socialize): only the members this app calls. WeChat is not
// installed, so nothing is sent; the share asked for is kept in `last` for tests to read.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    public static ShareAction last;
    public SHARE_MEDIA platform;
    public UMWeb web;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public void share() {
        last = this;
    }
}
