/*
 * Holds a set of double balances, one per prefix plus an allBalance field, each a plain field with
 * a getter and setter and no logic in between.
 */
package com.live.fox.entity;

public class BackAllGameEntity {
    /**
     * Each balance field defaults to 0.0 until its setter runs, so an unset balance and a real
     * zero cannot be told apart.
     */
    private double agBalance;
    /**
     * Stored on its own: nothing here sums the other balances into it, so it matches them only if
     * whoever fills this object sets it that way.
     */
    private double allBalance;
    private double awcBalance;
    private double bgBalance;
    private double btiBalance;
    private double cfBalance;
    private double cmdBalance;
    private double fwBalance;
    private double kyBalance;
    private double obBalance;
    private double ppBalance;
    private double rsgBalance;
    private double sbBalance;
    private double scBalance;
    private double wwBalance;
    /**
     * Balances are binary doubles, so arithmetic on them can drift, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004, and sums may need rounding before display.
     */
    private double xgBalance;

    /**
     * Getters return the stored value unchanged, with no rounding or scaling applied.
     */
    public double getAgBalance() {
        return agBalance;
    }

    public double getAllBalance() {
        return allBalance;
    }

    public double getAwcBalance() {
        return awcBalance;
    }

    public double getBgBalance() {
        return bgBalance;
    }

    public double getBtiBalance() {
        return btiBalance;
    }

    public double getCfBalance() {
        return cfBalance;
    }

    public double getCmdBalance() {
        return cmdBalance;
    }

    public double getFwBalance() {
        return fwBalance;
    }

    public double getKyBalance() {
        return kyBalance;
    }

    public double getObBalance() {
        return obBalance;
    }

    public double getPpBalance() {
        return ppBalance;
    }

    public double getRsgBalance() {
        return rsgBalance;
    }

    public double getSbBalance() {
        return sbBalance;
    }

    public double getScBalance() {
        return scBalance;
    }

    public double getWwBalance() {
        return wwBalance;
    }

    public double getXgBalance() {
        return xgBalance;
    }

    /**
     * Setters accept any double, including negative values, NaN and infinity, without validation.
     */
    public void setAgBalance(double agBalance) {
        this.agBalance = agBalance;
    }

    public void setAllBalance(double allBalance) {
        this.allBalance = allBalance;
    }

    public void setAwcBalance(double awcBalance) {
        this.awcBalance = awcBalance;
    }

    public void setBgBalance(double bgBalance) {
        this.bgBalance = bgBalance;
    }

    public void setBtiBalance(double btiBalance) {
        this.btiBalance = btiBalance;
    }

    public void setCfBalance(double cfBalance) {
        this.cfBalance = cfBalance;
    }

    public void setCmdBalance(double cmdBalance) {
        this.cmdBalance = cmdBalance;
    }

    public void setFwBalance(double fwBalance) {
        this.fwBalance = fwBalance;
    }

    public void setKyBalance(double kyBalance) {
        this.kyBalance = kyBalance;
    }

    public void setObBalance(double obBalance) {
        this.obBalance = obBalance;
    }

    public void setPpBalance(double ppBalance) {
        this.ppBalance = ppBalance;
    }

    public void setRsgBalance(double rsgBalance) {
        this.rsgBalance = rsgBalance;
    }

    public void setSbBalance(double sbBalance) {
        this.sbBalance = sbBalance;
    }

    public void setScBalance(double scBalance) {
        this.scBalance = scBalance;
    }

    public void setWwBalance(double wwBalance) {
        this.wwBalance = wwBalance;
    }

    public void setXgBalance(double xgBalance) {
        // Fields are independent, so setting one balance never changes any other field or
        // allBalance.
        this.xgBalance = xgBalance;
    }
}
