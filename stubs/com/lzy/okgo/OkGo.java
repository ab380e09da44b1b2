// Stand-in for OkGo (com.lzy.okgo): only the members this app calls; requests run on OkHttp.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

import okhttp3.OkHttpClient;

public class OkGo {
    /**
     * A single client with OkHttp's defaults is used, and no init call is needed. The library must
     * first be initialized from the Application.
     */
    public static final OkHttpClient client = new OkHttpClient();

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }
}
