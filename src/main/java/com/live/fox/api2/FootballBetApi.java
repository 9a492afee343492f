/*
 * Builds and sends the football betting requests: placing a single bet, checking bet markets,
 * reading bet records and statistics, listing matches, reading one match, and saving or listing
 * collected matches. Each method starts from the map returned by RequestParams.getCommonParams(),
 * adds its own fields, turns the whole map into JSON with Gson and posts it to a path under
 * AppConfig.getBaseUrl(). The map's timestamp is passed into RequestParams.getHeaders(), so the
 * headers and the body carry the same value. Results reach the caller only through the supplied
 * ResultCallback.
 */
package com.live.fox.api2;

import com.google.gson.Gson;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.BetOrderEntity;
import com.live.fox.entity.BetOrderTotal;
import com.live.fox.entity.CollectionList;
import com.live.fox.entity.MatchBet;
import com.live.fox.entity.MatchDetailsEntity;
import com.live.fox.entity.MatchListEntity;
import com.live.fox.entity.OddInfo;
import com.live.fox.entity.OddsFront;
import com.live.fox.utils.UserManager;
import com.live.fox.utils.okgo.HttpClient;

import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so each call builds its request from scratch and calls never depend on
 * each other.
 */
public class FootballBetApi extends RequestParams {

    /**
     * Holder idiom: the JVM creates INSTANCE when this nested class is first loaded, which happens
     * on the first getInstance() call, so the instance is made lazily and only once, with no
     * explicit locking.
     */
    private static class SingletonHolder {
        private static FootballBetApi INSTANCE = new FootballBetApi();
    }

    public static FootballBetApi getInstance() {
        return FootballBetApi.SingletonHolder.INSTANCE;
    }

    private FootballBetApi() {

    }


    /**
     * 单关投注
     */
    public void submitSinglePass(List<MatchBet> betOptionList, int matchId, double unitStake, ResultCallback<String> resultCallback) {
        // With no signed-in user the method returns before sending anything and never calls
        // resultCallback, so the caller gets neither success nor error. The check also guards the
        // getUid() call below.
        if (UserManager.getUserInfo() == null) return;
        String requestUrl = AppConfig.getBaseUrl() + "/fb-client/user/fbGame/singlePass";
        // The common map already holds a timestamp entry, and the header call below reads it back,
        // so that entry must stay in the map. String.valueOf turns a missing entry into "null",
        // which Long.parseLong rejects with NumberFormatException.
        HashMap<String, Object> signParams = RequestParams.getCommonParams();
        signParams.put("matchId", matchId);
        signParams.put("uid", UserManager.getUserInfo().getUid());
        signParams.put("platForm", "h5");
        // Every single-pass bet sends oddsChange as the fixed value 1 and platForm as "h5".
        signParams.put("oddsChange", 1);
        signParams.put("unitStake", unitStake);
        // The list is stored as a plain object, so Gson writes it as a nested JSON array of
        // MatchBet objects inside the body.
        signParams.put("betOptionList", betOptionList);
        HttpClient.getInstance()
                .postJson("", requestUrl, RequestParams.getHeaders(Long.parseLong(String.valueOf(signParams.get("timestamp")))), new Gson().toJson(signParams))
                .execute(resultCallback);
    }

    /**
     * 批量查询投注盘口信息
     */
    public void batchBetMatchMarket(List<OddsFront> oddsFrontList, ResultCallback<OddInfo> resultCallback) {
        if (UserManager.getUserInfo() == null) return;
        String requestUrl = AppConfig.getBaseUrl() + "/fb-client/user/fbGame/match/batchBetMatchMarketOfJumpLine";
        HashMap<String, Object> signParams = RequestParams.getCommonParams();
        signParams.put("uid", UserManager.getUserInfo().getUid());
        signParams.put("platForm", "h5");
        // isSelectSeries is always false here, and the markets to check go under
        // betMatchMarketList as a JSON array.
        signParams.put("isSelectSeries", false);
        signParams.put("betMatchMarketList", oddsFrontList);
        HttpClient.getInstance()
                .postJson("", requestUrl, RequestParams.getHeaders(Long.parseLong(String.valueOf(signParams.get("timestamp")))), new Gson().toJson(signParams))
                .execute(resultCallback);
    }

    /**
     * 查询投注记录
     */
    public void getBetRecord(int page, int type, ResultCallback<List<BetOrderEntity>> resultCallback) {
        if (UserManager.getUserInfo() == null) return;
        String requestUrl = AppConfig.getBaseUrl() + "/fb-client/user/fbGame/betRecord";
        HashMap<String, Object> signParams = RequestParams.getCommonParams();
        signParams.put("type", type);
        signParams.put("page", page);
        // Pages are fixed at 10 records. page is sent exactly as given, so the caller decides
        // where counting starts.
        signParams.put("pageSize", 10);
        signParams.put("platForm", "h5");
        signParams.put("uid", UserManager.getUserInfo().getUid());
        HttpClient.getInstance()
                .postJson("", requestUrl, RequestParams.getHeaders(Long.parseLong(String.valueOf(signParams.get("timestamp")))), new Gson().toJson(signParams))
                .execute(resultCallback);
    }

    /**
     * 投注记录统计
     */
    public void getBetStatistics(int page, int type, ResultCallback<BetOrderTotal> resultCallback) {
        // Takes the same type, page and fixed pageSize as getBetRecord, so one set of arguments
        // can fetch a page of records and its totals.
        if (UserManager.getUserInfo() == null) return;
        String requestUrl = AppConfig.getBaseUrl() + "/fb-client/user/fbGame/statistics";
        HashMap<String, Object> signParams = RequestParams.getCommonParams();
        signParams.put("type", type);
        signParams.put("page", page);
        signParams.put("pageSize", 10);
        signParams.put("platForm", "h5");
        signParams.put("uid", UserManager.getUserInfo().getUid());
        HttpClient.getInstance()
                .postJson("", requestUrl, RequestParams.getHeaders(Long.parseLong(String.valueOf(signParams.get("timestamp")))), new Gson().toJson(signParams))
                .execute(resultCallback);
    }

    /**
     * 足球比赛列表
     */
    public void getMatchList(int type, int matchType, ResultCallback<MatchListEntity> resultCallback) {
        if (UserManager.getUserInfo() == null) return;
        String requestUrl = AppConfig.getBaseUrl() + "/fb-client/user/fbGame/match/list";
        HashMap<String, Object> signParams = RequestParams.getCommonParams();
        // The type argument is sent under the key current, not type. For example, a caller passing
        // 2 produces "current":2 next to matchType.
        signParams.put("current", type);
        signParams.put("matchType", matchType);
        signParams.put("uid", UserManager.getUserInfo().getUid());
        signParams.put("platForm", "h5");
        signParams.put("size", 50);
        HttpClient.getInstance()
                .postJson("", requestUrl, RequestParams.getHeaders(Long.parseLong(String.valueOf(signParams.get("timestamp")))), new Gson().toJson(signParams))
                .execute(resultCallback);
    }

    /**
     * 查询足球-比赛详情
     */
    public void getMatchDetail(int matchId, ResultCallback<MatchDetailsEntity> resultCallback) {
        if (UserManager.getUserInfo() == null) return;
        String requestUrl = AppConfig.getBaseUrl() + "/fb-client/user/fbGame/match/detail";
        HashMap<String, Object> signParams = RequestParams.getCommonParams();
        signParams.put("matchId", matchId);
        signParams.put("uid", UserManager.getUserInfo().getUid());
        signParams.put("platForm", "h5");
        HttpClient.getInstance()
                .postJson("", requestUrl, RequestParams.getHeaders(Long.parseLong(String.valueOf(signParams.get("timestamp")))), new Gson().toJson(signParams))
                .execute(resultCallback);
    }

    /**
     * 收藏保存
     */
    public void saveCollection(int matchId, int type, ResultCallback<String> resultCallback) {
        // Unlike the calls above, this one has no user check and sends no uid, so it posts even
        // when UserManager holds no user.
        String requestUrl = AppConfig.getBaseUrl() + "/fb-client/collect/save";
        HashMap<String, Object> signParams = RequestParams.getCommonParams();
        signParams.put("matchId", matchId);
        signParams.put("type", type);
        HttpClient.getInstance()
                .postJson("", requestUrl, RequestParams.getHeaders(Long.parseLong(String.valueOf(signParams.get("timestamp")))), new Gson().toJson(signParams))
                .execute(resultCallback);
    }

    /**
     * 收藏列表
     */
    public void getCollectionList(ResultCallback<List<CollectionList>> resultCallback) {
        String requestUrl = AppConfig.getBaseUrl() + "/fb-client/collect/getList";
        HashMap<String, Object> signParams = RequestParams.getCommonParams();
        // The body holds only the common fields, with no filter or paging.
        HttpClient.getInstance()
                .postJson("", requestUrl, RequestParams.getHeaders(Long.parseLong(String.valueOf(signParams.get("timestamp")))), new Gson().toJson(signParams))
                .execute(resultCallback);
    }
}
