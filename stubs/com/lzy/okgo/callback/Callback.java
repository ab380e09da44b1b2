// Stand-in for Callback (OkGo, com.lzy.okgo.callback): convertResponse runs off the main thread, the rest on it.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {
    default void onStart(Request<T, ? extends Request> request) {
    }

    void onSuccess(Response<T> response);

    default void onError(Response<T> response) {
    }

    default void onFinish() {
    }

    default void downloadProgress(Progress progress) {
    }

    T convertResponse(okhttp3.Response response) throws Throwable;
}
