/*
 * Builds OkHttp requests on one shared client with 30-second connect, read and write timeouts and
 * sends them with okgo Callback objects. Each request method attaches the tag and headers and
 * wraps the result in a PendingRequest. execute enqueues it, converts the body on OkHttp's worker
 * thread and posts the outcome to the main thread with the request tag as message token. cancelTag
 * uses that token to drop posted deliveries as well as cancelling the calls.
 */
package com.live.fox.utils.okgo;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.live.fox.common.ResultCallback;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * okgo-style HTTP client on OkHttp: each method builds one request (JSON body, form fields or
 * GET) with the given headers and tag; execute(callback) sends it. The body is converted on the
 * worker thread, and onSuccess/onError and onFinish run on the main thread.
 */
public class HttpClient {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final int TIME_OUT = 30;

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static class SingletonHolder {
        private static final HttpClient INSTANCE = new HttpClient();
    }

    private HttpClient() {
        client = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .build();
    }

    public static HttpClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /** POST with a JSON body. */
    public PendingRequest postJson(Object tag, String url, Map<String, String> headers, String json) {
        return new PendingRequest(build(tag, url, headers).post(RequestBody.create(JSON, json)));
    }

    /** POST with a JSON body (same as postJson). */
    public PendingRequest post(Object tag, String url, Map<String, String> headers, String json) {
        return postJson(tag, url, headers, json);
    }

    /** POST with a JSON body, used by the mvp models. */
    public PendingRequest jsonRequest(Object tag, String url, Map<String, String> headers, String json) {
        return postJson(tag, url, headers, json);
    }

    /** POST of form fields. */
    public PendingRequest postParams(Object tag, String url, Map<String, String> headers, HttpParams params) {
        FormBody.Builder form = new FormBody.Builder();
        // Each value of a multi-valued key becomes its own field, so key a with values 1 and 2 is
        // sent as a=1&a=2.
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String value : e.getValue()) {
                form.add(e.getKey(), value);
            }
        }
        return new PendingRequest(build(tag, url, headers).post(form.build()));
    }

    /** GET; arguments travel in the URL. */
    public PendingRequest get(Object tag, String url, Map<String, String> headers) {
        return new PendingRequest(build(tag, url, headers).get());
    }

    /** Cancels every queued or running request sent with this tag; their callbacks are not called. */
    public void cancelTag(Object tag) {
        if (tag != null) {
            // Drops deliveries already posted to the main thread for this tag, since deliver posts
            // them with the tag as token.
            mainHandler.removeCallbacksAndMessages(tag);
        }
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private static Request.Builder build(Object tag, String url, Map<String, String> headers) {
        // A null tag becomes the empty string, so every request carries a non-null tag to compare
        // and to use as a message token.
        Request.Builder builder = new Request.Builder().url(url).tag(tag == null ? "" : tag);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                // Entries with a null name or value are skipped; header replaces any earlier value
                // for the same name.
                if (e.getKey() != null && e.getValue() != null) {
                    builder.header(e.getKey(), e.getValue());
                }
            }
        }
        return builder;
    }

    /** One built request, sent by execute. */
    public class PendingRequest {
        private final Request request;

        PendingRequest(Request.Builder builder) {
            this.request = builder.build();
        }

        /**
         * Sends the request. A ResultCallback's onStart runs now on the caller's thread; the rest
         * runs on the main thread.
         */
        public <T> void execute(final Callback<T> callback) {
            // onStart runs synchronously before the call is queued, so it fires even if the
            // request later fails.
            if (callback instanceof ResultCallback) {
                ((ResultCallback<?>) callback).onStart();
            }
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A cancelled call also reports failure here; that case is silenced so
                    // cancelling produces no onError.
                    if (!call.isCanceled()) {
                        deliver(call, callback, Response.<T>error(e, null));
                    }
                }

                @Override
                public void onResponse(Call call, okhttp3.Response raw) {
                    // Cancellation can land after the response arrives; the body is closed and
                    // nothing is delivered.
                    if (call.isCanceled()) {
                        raw.close();
                        return;
                    }
                    Response<T> result;
                    // A non-2xx status becomes an error without converting the body; for example,
                    // status 404 with message Not Found gives an IOException reading HTTP 404 Not
                    // Found.
                    if (!raw.isSuccessful()) {
                        raw.close();
                        result = Response.error(new IOException("HTTP " + raw.code() + " " + raw.message()), raw);
                    } else {
                        try {
                            // convertResponse runs here on OkHttp's worker thread. Any Throwable
                            // it throws is turned into an error response instead of escaping.
                            result = Response.success(callback.convertResponse(raw), raw);
                        } catch (Throwable t) {
                            raw.close();
                            result = Response.error(t, raw);
                        }
                    }
                    deliver(call, callback, result);
                }
            });
        }
    }

    private <T> void deliver(final Call call, final Callback<T> callback, final Response<T> response) {
        // Posted with the request tag as token at the current uptime, so it runs as soon as the
        // main thread gets to it yet stays removable by cancelTag.
        mainHandler.postAtTime(() -> {
            // Checked again on the main thread because cancelTag may run between posting and
            // delivery.
            if (call.isCanceled()) {
                return;
            }
            if (response.getException() == null) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            // onFinish follows onSuccess or onError but is skipped for cancelled calls, so it does
            // not always pair with onStart.
            if (callback instanceof ResultCallback) {
                ((ResultCallback<?>) callback).onFinish();
            }
        }, call.request().tag(), SystemClock.uptimeMillis());
    }
}
