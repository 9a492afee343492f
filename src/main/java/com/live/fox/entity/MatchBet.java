/*
 * Carries one bet selection as a market id, an option type, odds as a double and an int odds
 * format, with plain accessors and no validation.
 */
package com.live.fox.entity;

public class MatchBet {

    private int marketId;
    private int optionType;
    private double odds;
    private int oddsFormat;


    public int getMarketId() {
        return marketId;
    }

    public double getOdds() {
        return odds;
    }

    public int getOddsFormat() {
        return oddsFormat;
    }

    public int getOptionType() {
        return optionType;
    }

    /**
     * The parameter is called gameId, but its value is stored in marketId.
     */
    public void setMarketId(int gameId) {
        this.marketId = gameId;
    }

    public void setOdds(double odds) {
        this.odds = odds;
    }

    public void setOddsFormat(int oddsFormat) {
        this.oddsFormat = oddsFormat;
    }

    public void setOptionType(int optionType) {
        this.optionType = optionType;
    }
}
