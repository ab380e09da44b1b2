// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk): only the members this app calls.
// WeChat is not installed: nothing is registered or sent; the last request is kept for tests.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {
    public static BaseReq lastReq;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                lastReq = req;
                return false;
            }
        };
    }
}
