/*
 * Plain holder for four string values, each with a getter and setter and no validation or
 * conversion.
 */
package com.live.fox.entity.response;

public class AgentInfoVO {

    private String agentName;
    private String wechat;
    private String qq;
    /**
     * Kept as a String, so any arithmetic on it needs parsing first.
     */
    private String balance;

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
