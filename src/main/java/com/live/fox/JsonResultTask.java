/*
 * Wraps one AppManager.onJsonResult call, with its JSON and tag fixed at construction, as a
 * Runnable that can be handed to any executor or handler.
 */
package com.live.fox;

import org.json.JSONObject;

public final class JsonResultTask implements Runnable {
    private final AppManager target;
    private final JSONObject json;

    private final String tag;

    public JsonResultTask(AppManager target, JSONObject json, String tag) {
        this.target = target;
        this.json = json;
        this.tag = tag;
    }

    @Override
    public final void run() {
        target.onJsonResult(json, tag);
    }
}
