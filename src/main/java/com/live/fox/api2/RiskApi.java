/*
 * Sends blacklist changes to the center service's risk endpoint. The target uid and a type code
 * are added to the common parameters and posted as JSON, with headers built from the body's
 * timestamp.
 */
package com.live.fox.api2;

import com.google.gson.Gson;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.utils.okgo.HttpClient;

import java.util.HashMap;

//风控统一接口
public class RiskApi  extends RequestParams {
    private static class SingletonHolder {
        private static RiskApi INSTANCE = new RiskApi();
    }

    private RiskApi() {
    }

    public static RiskApi getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 黑名单列表/拉入黑名单
     */
    public void updateBlackUser(long uid, int type, ResultCallback callback) {
        String url = AppConfig.getBaseUrl() + "/center-client/risk/blackUser";
        HashMap<String, Object> map = getCommonParams();
        // The uid here is the target user passed in, not read from UserManager.
        map.put("uid", uid);
        map.put("type", type);
        HttpClient.getInstance().post("",
                url,
                getHeaders(Long.parseLong(map.get("timestamp").toString())),
                new Gson().toJson(map)).execute(callback);
    }

}
