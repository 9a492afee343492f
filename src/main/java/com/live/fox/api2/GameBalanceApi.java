/*
 * Sends game-wallet requests to the center-client service as JSON POSTs through one shared
 * instance: the auto top-up switch, balance transfers, game launch and balance lookups. Each
 * request method takes the common parameter map from RequestParams, adds its own fields, builds
 * headers from that map's timestamp and hands the call to HttpClient, which reports to the
 * caller's ResultCallback. Two methods only delegate to another method with the same endpoint.
 */
package com.live.fox.api2;

import com.google.gson.Gson;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.GameBalanceEntity;
import com.live.fox.entity.GamePublicEntitiy;
import com.live.fox.entity.TransferBalance;
import com.live.fox.utils.okgo.HttpClient;

import java.util.HashMap;

public class GameBalanceApi extends RequestParams {
    /**
     * Private so that SingletonHolder is the only place an instance is created.
     */
    private GameBalanceApi() { }

    public static GameBalanceApi getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class is initialised on the first getInstance call, so the instance is created
     * lazily, and the JVM's class initialisation keeps that creation to one thread.
     */
    private static class SingletonHolder {
        private static GameBalanceApi instance = new GameBalanceApi();
    }
    /**
     * The status is sent under the key autoUpBalance, and the raw response reaches the callback as
     * a String.
     */
    public void switchAutoUpBalance(int status, ResultCallback<String> callback) {
        String url = AppConfig.getBaseUrl()+"/center-client/game/autoUpBalanceSwitch";
        HashMap<String, Object> params = getCommonParams();
        params.put("autoUpBalance", status);
        // The header timestamp is read back from the params map, so the headers and the body carry
        // the same value; this relies on getCommonParams having put a timestamp entry, otherwise
        // the call throws before anything is sent.
        HttpClient.getInstance().postJson("", url, getHeaders(Long.parseLong(params.get("timestamp").toString())), new Gson().toJson(params)).execute(callback);
    }

    /**
     * The parameter names differ from the keys: balance is sent as amount, status as gameType and
     * type as tradeType.
     */
    public void requestAutoUpBalance(String balance,int status, int type, ResultCallback<GamePublicEntitiy> callback) {
        String url = AppConfig.getBaseUrl()+"/center-client/game/autoUpBalance";
        HashMap<String, Object> params = getCommonParams();
        params.put("amount", balance);
        params.put("gameType", status);
        params.put("tradeType", type);
        HttpClient.getInstance().postJson("", url, getHeaders(Long.parseLong(params.get("timestamp").toString())), new Gson().toJson(params)).execute(callback);
    }

    /** Same as requestAutoUpBalance. */
    public void queryBalance(String balance, int status, int type, ResultCallback<GamePublicEntitiy> callback) {
        requestAutoUpBalance(balance, status, type, callback);
    }

    /**
     * The gameId is sent together with status as gameType.
     */
    public void forwardGame(String gameId, int status, ResultCallback<GamePublicEntitiy> callback) {
        String url = AppConfig.getBaseUrl()+"/center-client/game/forwardGame";
        HashMap<String, Object> params = getCommonParams();
        params.put("gameId", gameId);
        params.put("gameType", status);
        HttpClient.getInstance().postJson("", url, getHeaders(Long.parseLong(params.get("timestamp").toString())), new Gson().toJson(params)).execute(callback);
    }

    public void getGameBalanceInLiveRoom(String gameAgentId, ResultCallback<GameBalanceEntity> callback) {
        String url = AppConfig.getBaseUrl()+"/center-client/sys/user/gameBalanceInLiveRoom";
        HashMap<String, Object> params = getCommonParams();
        // The gameAgentId argument is sent under the key gameName.
        params.put("gameName", gameAgentId);
        HttpClient.getInstance().postJson("", url, getHeaders(Long.parseLong(params.get("timestamp").toString())), new Gson().toJson(params)).execute(callback);
    }

    /** Same as getGameBalanceInLiveRoom. */
    public void getGameBalance(String gameName, ResultCallback<GameBalanceEntity> callback) {
        getGameBalanceInLiveRoom(gameName, callback);
    }

    public void getBalance(int status, ResultCallback<TransferBalance> callback) {
        String url = AppConfig.getBaseUrl()+"/center-client/game/getBalance";
        HashMap<String, Object> params = getCommonParams();
        params.put("gameType", status);
        HttpClient.getInstance().postJson("", url, getHeaders(Long.parseLong(params.get("timestamp").toString())), new Gson().toJson(params)).execute(callback);
    }

    /**
     * Sends the same body shape as requestAutoUpBalance, but to the upOrDownBalance endpoint, and
     * the result is parsed as a TransferBalance.
     */
    public void upOrDownBalance(String outBalance, int status, int gameTag, ResultCallback<TransferBalance> callback) {
        String url = AppConfig.getBaseUrl()+"/center-client/game/upOrDownBalance";
        HashMap<String, Object> params = getCommonParams();
        params.put("amount", outBalance);
        params.put("gameType", status);
        params.put("tradeType", gameTag);
        HttpClient.getInstance().postJson("", url, getHeaders(Long.parseLong(params.get("timestamp").toString())), new Gson().toJson(params)).execute(callback);
    }

}
