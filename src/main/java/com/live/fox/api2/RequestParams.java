package com.live.fox.api2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.language.LanguageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Common request fields and headers. Every body starts from a fresh common-params map whose
 * "timestamp" (a Long) is also put in the headers of the same request; the server reads the
 * signed-in user from the "token" header.
 */
public class RequestParams {

    /**
     * Fresh map of the fields every request body carries: timestamp, token, udid, language.
     */
    public static HashMap<String, Object> getCommonParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("timestamp", System.currentTimeMillis());
        map.put("token", token());
        String udid = AppConfig.getUdid();
        map.put("udid", udid == null ? "" : udid);
        map.put("language", LanguageManager.getRegionCode());
        return map;
    }

    /** Same as getCommonParams. */
    public static HashMap<String, Object> getBaseParams() {
        return getCommonParams();
    }

    /** Same as getCommonParams. */
    public static HashMap<String, Object> create() {
        return getCommonParams();
    }

    /** Same as getCommonParams. */
    public static HashMap<String, Object> getDefaultParams() {
        return getCommonParams();
    }

    /**
     * Headers of a request whose body carries the given timestamp.
     */
    public static HashMap<String, String> getHeaders(long timestamp) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("token", token());
        headers.put("timestamp", String.valueOf(timestamp));
        String udid = AppConfig.getUdid();
        headers.put("udid", udid == null ? "" : udid);
        headers.put("language", LanguageManager.getRegionCode());
        return headers;
    }

    /** Headers for the mvp models' posts; same as getHeaders. */
    public static HashMap<String, String> postHeaders(long timestamp) {
        return getHeaders(timestamp);
    }

    /** Headers for the mvp models' put requests; same as getHeaders. */
    public static HashMap<String, String> putHeaders(long timestamp) {
        return getHeaders(timestamp);
    }

    private static String token() {
        String token = AppConfig.getToken();
        return TextUtils.isEmpty(token) ? "" : token;
    }

    /**
     * POSTs params (a map from getCommonParams) as JSON to the base URL + path.
     */
    protected static void sendPost(String path, Map<String, Object> params, ResultCallback<?> callback) {
        long timestamp = Long.parseLong(String.valueOf(params.get("timestamp")));
        com.live.fox.utils.okgo.HttpClient.getInstance()
                .postJson("", AppConfig.getBaseUrl() + path, getHeaders(timestamp), new Gson().toJson(params))
                .execute(callback);
    }

    /**
     * GETs the base URL + path (query included) with fresh common headers.
     */
    protected static void sendGet(String path, ResultCallback<?> callback) {
        com.live.fox.utils.okgo.HttpClient.getInstance()
                .get("", AppConfig.getBaseUrl() + path, getHeaders(System.currentTimeMillis()))
                .execute(callback);
    }
}
