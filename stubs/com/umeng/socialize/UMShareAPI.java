// Stand-in for Umeng share (com.umeng.socialize): only the members this app calls. WeChat is not
// installed: sign-in fails, unless a test lets one through with setTestSignIn.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static Map<String, String> testSignIn;

    /** Test hook: the user data (uid, name, gender, iconurl) the next sign-ins return; null refuses again. */
    public static void setTestSignIn(Map<String, String> data) {
        testSignIn = data;
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        // The listener runs at once, inside this call, whereas the library reports only after
        // WeChat hands control back to the app.
        signIn(platform, 0, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        signIn(platform, 2, listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void signIn(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        listener.onStart(platform);
        if (testSignIn != null) {
            listener.onComplete(platform, action, testSignIn);
        } else {
            listener.onError(platform, action, new IllegalStateException(platform + " is not installed"));
        }
    }
}
