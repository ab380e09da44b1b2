// Stand-in for Request (OkGo, com.lzy.okgo.request.base): execute() runs the call on OkHttp's background threads and
// hands every callback (start, success or error, finish) to the main thread; the callback converts the body off it.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {
    private final String url;

    protected Request(String url) {
        this.url = url;
    }

    public void execute(Callback<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> callback.onStart(this));
        OkGo.client.newCall(new okhttp3.Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(Response.error(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (okhttp3.Response r = response) {
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                    finish(Response.success(callback.convertResponse(r)));
                } catch (Throwable e) {
                    finish(Response.error(e));
                }
            }

            private void finish(Response<T> result) {
                main.post(() -> {
                    if (result.getException() == null) callback.onSuccess(result);
                    else callback.onError(result);
                    callback.onFinish();
                });
            }
        });
    }
}
