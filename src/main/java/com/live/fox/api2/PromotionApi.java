/*
 * Client for the promotion service: withdrawal log and withdrawal, income detail, exchange, index
 * page and invite info. Each method follows the same path. It takes the common parameter map from
 * RequestParams, adds its own fields, serializes the map with Gson as the JSON body, and posts it
 * with headers built from the timestamp inside that map, so body and headers share one value.
 * Results arrive asynchronously through the caller's ResultCallback, and no state is kept between
 * calls.
 */
package com.live.fox.api2;

import com.google.gson.Gson;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.utils.UserManager;
import com.live.fox.utils.okgo.HttpClient;

import java.util.HashMap;

/**
 * 推广任务
 */
public class PromotionApi extends RequestParams {
    /**
     * The JVM builds INSTANCE once, when getInstance first touches this holder class.
     */
    private static class SingletonHolder {
        private static PromotionApi INSTANCE = new PromotionApi();
    }

    private PromotionApi() {
    }

    public static PromotionApi getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 查询提现记录
     */
    public void queryWithdrawLog(int page, int type, ResultCallback callback) {
        String url = AppConfig.getBaseUrl() + "/promotion-client/user/withdraw/log";
        HashMap<String, Object> map = getCommonParams();
        map.put("page", page);
        map.put("type", type);
        HttpClient.getInstance().post("",
                url,
                getHeaders(Long.parseLong(map.get("timestamp").toString())),
                new Gson().toJson(map)).execute(callback);
    }

    /**
     * 分享返利提现
     */
    public void withdraw(int cardType, long amount, String cashPassword, ResultCallback callback) {
        String url = AppConfig.getBaseUrl() + "/promotion-client/user/withdraw";
        HashMap<String, Object> map = getCommonParams();
        map.put("amount", amount);
        map.put("cashPassword", cashPassword);
        map.put("cardType", cardType);
        // Besides the caller's fields, the uid comes from UserManager's current user, so user info
        // must be present before this is called.
        map.put("uid", UserManager.getUserInfo().getUid());
        HttpClient.getInstance().post("",
                url,
                getHeaders(Long.parseLong(map.get("timestamp").toString())),
                new Gson().toJson(map)).execute(callback);
    }

    /**
     * 推广--收益明细
     */
    public void queryIncomeDetail(int page, ResultCallback callback) {
        String url = AppConfig.getBaseUrl() + "/promotion-client/user/share/incomeDetail";
        HashMap<String, Object> map = getCommonParams();
        map.put("page", page);
        HttpClient.getInstance().post("",
                url,
                getHeaders(Long.parseLong(map.get("timestamp").toString())),
                new Gson().toJson(map)).execute(callback);
    }

    /**
     * 推广--兑换中心
     */
    public void exchange(long amount, ResultCallback callback) {
        String url = AppConfig.getBaseUrl() + "/promotion-client/user/exchange";
        HashMap<String, Object> map = getCommonParams();
        // amount is a long, so Gson writes it into the body as a whole number.
        map.put("amount", amount);
        HttpClient.getInstance().post("",
                url,
                getHeaders(Long.parseLong(map.get("timestamp").toString())),
                new Gson().toJson(map)).execute(callback);
    }

    /**
     * Posts only the common parameters, with no fields of its own.
     */
    public void loadIndex(ResultCallback callback) {
        String url = AppConfig.getBaseUrl() + "/promotion-client/user/v1/index";
        HashMap<String, Object> map = getCommonParams();
        HttpClient.getInstance().post("",
                url,
                getHeaders(Long.parseLong(map.get("timestamp").toString())),
                new Gson().toJson(map)).execute(callback);
    }

    /**
     * 获取邀请信息
     */
    public void queryInviteInfo(int returnType, ResultCallback callback) {
        // returnType travels in the URL path, not the body; for example, returnType 1 posts to
        // .../inviteInfo/1 with just the common parameters.
        String url = AppConfig.getBaseUrl() + "/promotion-client/user/inviteInfo/" + returnType;
        HashMap<String, Object> map = getCommonParams();
        HttpClient.getInstance().post("",
                url,
                getHeaders(Long.parseLong(map.get("timestamp").toString())),
                new Gson().toJson(map)).execute(callback);
    }

}
