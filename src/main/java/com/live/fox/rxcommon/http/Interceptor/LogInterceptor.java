/*
 * Times each request through the rest of the chain and writes two debug lines, one before it is
 * sent and one when its response arrives.
 */
package com.live.fox.rxcommon.http.Interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each Retrofit request's method and URL, and its status code and time taken.
 */
public class LogInterceptor implements Interceptor {
    private static final String TAG = "Http";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        // Nanoseconds become whole milliseconds, rounded down: 2,999,999 ns logs as 2ms.
        long ms = (System.nanoTime() - start) / 1_000_000L;
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + ms + "ms)");
        return response;
    }
}
