package com.live.fox;

import org.json.JSONObject;

/**
 * When run, hands the stored json and key to target.handleResponse, on whatever thread runs it.
 */
public final class JsonCallbackTask implements Runnable {
    private final JsonResponseHandler target;
    private final JSONObject json;
    private final String key;

    public JsonCallbackTask(JsonResponseHandler target, JSONObject json, String key) {
        this.target = target;
        this.json = json;
        this.key = key;
    }

    @Override
    public final void run() {
        this.target.handleResponse(this.json, this.key);
    }
}
