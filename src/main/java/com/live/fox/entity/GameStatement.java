/*
 * Read-only snapshot of turnover figures. Current, total and required statement amounts are
 * doubles, activity coin totals are longs, and it also carries the withdraw texts.
 */
package com.live.fox.entity;

/**
 * The user's betting turnover and withdraw status. withdraw tells if the required turnover is met.
 */
public class GameStatement {
    /**
     * Taken as given: nothing here recomputes withdraw from allNowStatement and needStatement.
     */
    private boolean withdraw;
    private double goinCoin;
    private double allNowStatement;
    private double allStatement;
    private double needStatement;
    /**
     * These are longs while the statement amounts are doubles, so they hold whole values only.
     */
    private long activityGoinCoin;
    private long activityGoinCoinRecord;
    private String withDrawContent;
    private String content;

    public boolean isWithdraw() {
        return withdraw;
    }

    public double getGoinCoin() {
        return goinCoin;
    }

    public double getAllNowStatement() {
        return allNowStatement;
    }

    public double getAllStatement() {
        return allStatement;
    }

    public double getNeedStatement() {
        return needStatement;
    }

    public long getActivityGoinCoin() {
        return activityGoinCoin;
    }

    public long getActivityGoinCoinRecord() {
        return activityGoinCoinRecord;
    }

    public String getWithDrawContent() {
        return withDrawContent;
    }

    public String getContent() {
        return content;
    }
}
