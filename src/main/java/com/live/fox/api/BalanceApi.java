package com.live.fox.api;

import com.live.fox.api2.HttpClient;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.BackAllGameEntity;
import com.live.fox.entity.Follow;
import com.live.fox.entity.UserBalance;

import java.util.List;

/**
 * Balance and follow calls used by the game and gift screens; same requests as api2.HttpClient.
 */
public class BalanceApi {
    private static final BalanceApi INSTANCE = new BalanceApi();

    private BalanceApi() {
    }

    public static BalanceApi getInstance() {
        return INSTANCE;
    }

    /** 用户余额; reload asks the server to recount game wallets first. */
    public void getBalance(int uid, boolean reload, ResultCallback<UserBalance> callback) {
        HttpClient.getInstance().getUserBalance(uid, reload, callback);
    }

    /** 回收所有游戏余额 to the main wallet. */
    public void backAllGameCoin(long uid, ResultCallback<BackAllGameEntity> callback) {
        HttpClient.getInstance().backAllGameCoin(uid, callback);
    }

    /** Same as backAllGameCoin. */
    public void getBackAllGameCoin(long uid, ResultCallback<BackAllGameEntity> callback) {
        HttpClient.getInstance().backAllGameCoin(uid, callback);
    }

    /** 关注/取消关注 anchorId; data is the follow list after the change. */
    public void changeFollow(long anchorId, boolean isFollow, ResultCallback<List<Follow>> callback) {
        HttpClient.getInstance().follow(anchorId, isFollow, callback);
    }
}
