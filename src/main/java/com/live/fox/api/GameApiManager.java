package com.live.fox.api;

import com.live.fox.api2.GameBalanceApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.GamePublicEntitiy;
import com.live.fox.entity.TransferBalance;

/**
 * Game wallet calls of the full-screen game page; same requests as api2.GameBalanceApi.
 */
public class GameApiManager {
    private static final GameApiManager INSTANCE = new GameApiManager();

    private GameApiManager() {
    }

    public static GameApiManager getInstance() {
        return INSTANCE;
    }

    /** Balance held in the wallet of gameType. */
    public void getTransferBalance(int gameType, ResultCallback<TransferBalance> callback) {
        GameBalanceApi.getInstance().getBalance(gameType, callback);
    }

    /**
     * Moves amount ("" for all) between the main wallet and gameType's (tradeType 1: in);
     * data holds the game wallet's balance after the move.
     */
    public void getGameBalance(String amount, int gameType, int tradeType, ResultCallback<GamePublicEntitiy> callback) {
        GameBalanceApi.getInstance().requestAutoUpBalance(amount, gameType, tradeType, callback);
    }
}
