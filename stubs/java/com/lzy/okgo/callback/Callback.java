// Stand-in for okgo 3 (com.lzy.okgo), not served here. The request code lives in the app (utils.okgo).
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/** Receives one request's outcome: onStart, convertResponse on the worker, onSuccess or onError, then onFinish. */
public interface Callback<T> {
    void onStart();

    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();
}
