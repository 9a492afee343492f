/*
 * Posts a map as a JSON body through OkGoClient; the two methods differ only in which header
 * builder signs the request.
 */
package com.live.fox.mvp;

import com.google.gson.Gson;
import com.live.fox.api.BaseApi;
import com.live.fox.utils.okgo.OkGoClient;
import com.lzy.okgo.callback.Callback;

import java.util.Map;

public abstract class MvpApi extends BaseApi {
    protected void postJsonWithHeaders(Map map, String url, Callback stringCallBack) {
        // The map needs a "timestamp" entry whose text parses as a long, or parsing throws before
        // any request is made.
        OkGoClient.getInstance().postJson("", url, buildHeaders(Long.parseLong(map.get("timestamp").toString())), new Gson().toJson(map)).execute(stringCallBack);
    }

    protected void postJson(Map map, String url, Callback jsonCallback) {
        OkGoClient.getInstance().postJson("", url, buildSecondaryHeaders(Long.parseLong(map.get("timestamp").toString())), new Gson().toJson(map)).execute(jsonCallback);
    }
}
