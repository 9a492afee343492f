/*
 * Serializable holder for one balance row, which is either a game or the wallet according to its
 * type code. The name, icon, logo, exchange ratio and balance are all kept as strings. isCheck and
 * isRefresh are plain flags with no link to the other fields.
 */
package com.live.fox.entity;

import java.io.Serializable;

public class GameBalanceEntity implements Serializable {

    /**
     * Kept as a String, so it is null until set and must be parsed before any arithmetic.
     */
    String balance;
    String gameExchangeRatio;
    String gameIcon;
    String gameLogo;
    String gameName;
    boolean isCheck;
    /**
     * Defaults to false; setRefresh changes only this flag.
     */
    boolean isRefresh;
    /**
     * 0 游戏 1钱包
     */
    int type;

    public String getBalance() {
        return balance;
    }

    public String getGameExchangeRatio() {
        return gameExchangeRatio;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public String getGameLogo() {
        return gameLogo;
    }

    public String getGameName() {
        return gameName;
    }

    public int getType() {
        return type;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setGameExchangeRatio(String gameExchangeRatio) {
        this.gameExchangeRatio = gameExchangeRatio;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public void setGameLogo(String gameLogo) {
        this.gameLogo = gameLogo;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public void setType(int type) {
        this.type = type;
    }
}
