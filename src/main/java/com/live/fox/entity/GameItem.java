/*
 * Serializable description of one game entry: ids, names, an icon, a background, a URL, a type and
 * several flag codes, plus a balance and an exchange ratio. The field comments give the meaning of
 * each integer code, and nothing here checks that a value falls within those codes. toString
 * prints only six fields (gameId, name, icon, bgUrl, type and protrude), so the others do not show
 * in its output.
 */
package com.live.fox.entity;

import java.io.Serializable;

public class GameItem implements Serializable {

    private String gameId;//游戏ID
    private String name;//游戏标题
    private String nameI18N;//国际化收藏标题
    private String icon;//游戏列表图
    private int protrude;//点击游戏图标后，图标是否突出1：突出 0：不突出

    /**
     * Package-private and a double, unlike the String balance in GameBalanceEntity; the getter
     * returns it unchanged.
     */
    double balance;//余额

    //以下为点击后显示字段
    private String bgUrl;//游戏背景图标
    private int type;//1.原生游戏 2.H5游戏
    private int hotFlag;//0,无H；1，大H；2，小H
    private int official;//0,友商游戏；1,官方游戏；

    private int collectFlag;//0,未收藏；1,收藏；
    /**
     * A separate field from gameId; each has its own getter and setter, and neither is derived
     * from the other.
     */
    private String id;
    private String gameUrl;//地址
    /**
     * Held as text, so a caller must parse it before using it as a number.
     */
    private String gameExchangeRatio;//汇率

    public double getBalance() {
        return balance;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public int getCollectFlag() {
        return collectFlag;
    }

    public String getGameExchangeRatio() {
        return gameExchangeRatio;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public int getHotFlag() {
        return hotFlag;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameI18N() {
        return nameI18N;
    }

    public int getOfficial() {
        return official;
    }

    public int getProtrude() {
        return protrude;
    }

    public int getType() {
        return type;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public void setCollectFlag(int collectFlag) {
        this.collectFlag = collectFlag;
    }

    public void setGameExchangeRatio(String gameExchangeRatio) {
        this.gameExchangeRatio = gameExchangeRatio;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public void setHotFlag(int hotFlag) {
        this.hotFlag = hotFlag;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameI18N(String nameI18N) {
        this.nameI18N = nameI18N;
    }

    public void setOfficial(int official) {
        this.official = official;
    }

    public void setProtrude(int protrude) {
        this.protrude = protrude;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Null strings print as null inside the quotes; for example, gameId set to 7 with name unset
     * gives GameItem{gameId='7', name='null', and so on.
     */
    @Override
    public String toString() {
        return "GameItem{" +
                "gameId='" + gameId + '\'' +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", bgUrl='" + bgUrl + '\'' +
                ", type=" + type +
                ", protrude=" + protrude +
                '}';
    }
}
