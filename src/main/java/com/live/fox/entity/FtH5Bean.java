/*
 * Serializable holder for a list of game names, a money amount, a times count and a type string,
 * in the shape of the sample payload in the comment above the list field.
 */
package com.live.fox.entity;

import java.io.Serializable;
import java.util.List;

public class FtH5Bean implements Serializable {

    /**
     * gameList : ["Opera awards","Interim votes"]
     * money : 4000
     * times : 31
     * type : new
     */

    private List<String> gameList;
    /**
     * Declared int, so amounts above Integer.MAX_VALUE cannot be held.
     */
    private int money;
    private int times;
    private String type;

    public List<String> getGameList() {
        return gameList;
    }

    public int getMoney() {
        return money;
    }

    public int getTimes() {
        return times;
    }

    public String getType() {
        return type;
    }

    public void setGameList(List<String> gameList) {
        this.gameList = gameList;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setType(String type) {
        this.type = type;
    }
}
