// Stand-in for Aliyun one-key phone auth (com.mobile.auth.gatewayauth): only the members this app calls.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
