// Stand-in for Aliyun one-key phone auth (com.mobile.auth.gatewayauth): only the members this app
// calls. No carrier service: every check and token request fails (600011), unless a test registers
// a token with setTestToken; then the environment check answers 600024 and the token request
// 600000 with that token.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public class PhoneNumberAuthHelper {
    private static final String REFUSED = "{\"code\":\"600011\",\"msg\":\"一键登录服务不可用\"}";
    private static String testToken;
    private TokenResultListener listener;

    /** Test hook: the token that the next one-key logins get; null refuses again. */
    public static void setTestToken(String token) {
        testToken = token;
    }

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthSDKInfo(String info) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    /**
     * The listener is called synchronously, before this method returns. The SDK reports the check
     * and the token later, after contacting the carrier.
     */
    public void checkEnvAvailable(int type) {
        if (testToken != null) {
            listener.onTokenSuccess("{\"code\":\"600024\",\"msg\":\"终端支持认证\"}");
        } else {
            listener.onTokenFailed(REFUSED);
        }
    }

    public void getLoginToken(Context context, int timeout) {
        if (testToken != null) {
            listener.onTokenSuccess("{\"code\":\"600000\",\"token\":\"" + testToken + "\"}");
        } else {
            listener.onTokenFailed(REFUSED);
        }
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }
}
