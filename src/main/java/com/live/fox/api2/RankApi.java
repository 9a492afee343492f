/*
 * Client for the live service's ranking endpoints: a board's detail, the ranking list in two
 * forms, and an anchor's own list. Every method copies the common parameters from RequestParams,
 * adds its keys, and posts the map as JSON with headers keyed to the map's timestamp. Replies go
 * to the caller's ResultCallback.
 */
package com.live.fox.api2;

import com.google.gson.Gson;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.utils.okgo.HttpClient;

import java.util.HashMap;

//榜单
public class RankApi extends RequestParams {
    /**
     * Loaded, and INSTANCE created, only when getInstance first runs.
     */
    private static class SingletonHolder {
        private static RankApi INSTANCE = new RankApi();
    }

    private RankApi() {
    }

    public static RankApi getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 榜单详情接口
     */
    public void queryRankDetail(int type, int rankType, ResultCallback callback) {
        String url = AppConfig.getBaseUrl() + "/live-client/rank/rank/detail";
        HashMap<String, Object> map = getCommonParams();
        map.put("type", type);
        map.put("rankType", rankType);
        HttpClient.getInstance().post("", url,
                getHeaders(Long.parseLong(map.get("timestamp").toString())),
                new Gson().toJson(map)).execute(callback);
    }

    /**
     * 获取榜单列表
     */
    public void queryRankList(int rankType, ResultCallback callback) {
        String url = AppConfig.getBaseUrl() + "/live-client/rank/list";
        HashMap<String, Object> map = getCommonParams();
        // This overload sends its single argument under the key "type" and leaves rankType out of
        // the body.
        map.put("type", rankType);
        HttpClient.getInstance().post("", url,
                getHeaders(Long.parseLong(map.get("timestamp").toString())),
                new Gson().toJson(map)).execute(callback);
    }

    /**
     * 获取榜单列表 of one period: type is the board, rankType the period (as in queryRankDetail).
     */
    public void queryRankList(int type, int rankType, ResultCallback callback) {
        // Same endpoint as the one-argument overload; the two differ only in which keys the body
        // carries.
        String url = AppConfig.getBaseUrl() + "/live-client/rank/list";
        HashMap<String, Object> map = getCommonParams();
        map.put("type", type);
        map.put("rankType", rankType);
        HttpClient.getInstance().post("", url,
                getHeaders(Long.parseLong(map.get("timestamp").toString())),
                new Gson().toJson(map)).execute(callback);
    }

    /**
     * 主播榜单接口
     */
    public void queryAnchorRankList(long anchorId, ResultCallback callback) {
        String url = AppConfig.getBaseUrl() + "/live-client/rank/anchor/list";
        HashMap<String, Object> map = getCommonParams();
        // anchorId is a long and goes in the body, not the path.
        map.put("anchorId", anchorId);
        HttpClient.getInstance().post("", url,
                getHeaders(Long.parseLong(map.get("timestamp").toString())),
                new Gson().toJson(map)).execute(callback);
    }

}
