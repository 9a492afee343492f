/*
 * Posts the enter-game request for a game type and user id to the game service, returning the
 * server's reply through the caller's ResultCallback.
 */
package com.live.fox.api2;

import com.google.gson.Gson;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.utils.okgo.HttpClient;

import java.util.HashMap;

//游戏统一接口
public class GameApi2 extends RequestParams{
    /**
     * The holder class is loaded, and the single instance built, on the first getInstance call.
     */
    private static class SingletonHolder {
        private static GameApi2 INSTANCE = new GameApi2();
    }

    private GameApi2() {
    }

    public static GameApi2 getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 进入游戏
     */
    public void forwardGame(String gameType, String uid, ResultCallback callback) {
        String url = AppConfig.getBaseUrl() + "/cmdgame-client/user/cmdGame/forwardGame";
        HashMap<String, Object> map = getCommonParams();
        map.put("gameType", gameType);
        map.put("uid", uid);
        // The headers take the timestamp already in the body map, so both carry one value.
        HttpClient.getInstance().post("",
                url,
                getHeaders(Long.parseLong(map.get("timestamp").toString())),
                new Gson().toJson(map)).execute(callback);
    }

}
