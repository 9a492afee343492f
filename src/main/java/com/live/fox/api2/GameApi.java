/*
 * Sends game requests. getGame builds its body from the common parameters plus user and game
 * fields, while postJson and postWithHeaders post a map the caller has built to a full URL. Each
 * path reads the map's timestamp to build the headers.
 */
package com.live.fox.api2;

import com.google.gson.Gson;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.okgo.HttpClient;

import java.util.HashMap;

/**
 * 游戏相关接口
 */
public class GameApi extends RequestParams {
    private static class SingletonHolder {
        private static GameApi INSTANCE = new GameApi();
    }

    public static GameApi getInstance() {
        return GameApi.SingletonHolder.INSTANCE;
    }

    private GameApi() {
    }


    public void getGame(String uid, String nick, String gameId, int model, ResultCallback callback) {
        String url = "/pay-client/get/game";
        url = AppConfig.getBaseUrl() + url;
        HashMap<String, Object> params = RequestParams.getCommonParams();
        params.put("uid", uid);
        params.put("nick", nick);
        // When gameId is blank the key is left out, so the body then holds only uid, nick, model
        // and the common fields.
        if (!StringUtils.isBlank((CharSequence) gameId)) {
            params.put("gameId", gameId);
        }
        params.put("model", model);
        HttpClient.getInstance()
                .postJson("", url, RequestParams.getHeaders(Long.parseLong(params.get("timestamp").toString())), new Gson().toJson(params))
                .execute(callback);
    }

    /**
     * params must already hold a timestamp entry, as maps from getCommonParams() do; without it,
     * toString() throws NullPointerException. requestUrl is used as given, with no base URL added.
     */
    public void postJson(String requestUrl, HashMap<String, Object> params, ResultCallback<String> resultCallback) {
        HttpClient.getInstance()
                .postJson("", requestUrl, RequestParams.getHeaders(Long.parseLong(params.get("timestamp").toString())), new Gson().toJson(params))
                .execute(resultCallback);
    }


    /**
     * Sends the same request as postJson but takes a callback of any result type.
     */
    public void postWithHeaders(String requestUrl, HashMap<String, Object> params, ResultCallback callback) {
        HttpClient.getInstance()
                .postJson("", requestUrl, RequestParams.getHeaders(Long.parseLong(params.get("timestamp").toString())), new Gson().toJson(params))
                .execute(callback);
    }


}
