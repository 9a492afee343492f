package com.live.fox;

import org.json.JSONObject;

/**
 * Receives a parsed JSON response together with the key it was requested under.
 */
public interface JsonResponseHandler {
    void handleResponse(JSONObject json, String key);
}
