package com.live.fox.utils.okgo;

import java.util.Map;

/**
 * The name the mvp API classes use for the okgo-style client; requests go through HttpClient.
 */
public class OkGoClient {
    private static final OkGoClient INSTANCE = new OkGoClient();

    private OkGoClient() {
    }

    public static OkGoClient getInstance() {
        return INSTANCE;
    }

    /** POST with a JSON body. */
    public HttpClient.PendingRequest postJson(Object tag, String url, Map<String, String> headers, String json) {
        return HttpClient.getInstance().postJson(tag, url, headers, json);
    }
}
