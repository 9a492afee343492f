/*
 * Plain holder for one result record: an id, a name, an expect string, a nickname and a list of
 * result strings, all set and read through accessors.
 */
package com.live.fox.entity;

import java.util.List;

public class LsResult {
    private String expect;
    private int id;
    private String lotteryName;
    private List<String> lotteryResult;
    private String nickName;

    /**
     * Leaves every reference null and id at 0 until the setters run.
     */
    public LsResult() {
    }

    public String getExpect() {
        return this.expect;
    }

    public int getId() {
        return this.id;
    }

    public String getLotteryName() {
        return this.lotteryName;
    }

    public List<String> getLotteryResult() {
        return this.lotteryResult;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setExpect(String expect) {
        this.expect = expect;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getLotteryResult.
     */
    public void setLotteryResult(List<String> lotteryResult) {
        this.lotteryResult = lotteryResult;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
