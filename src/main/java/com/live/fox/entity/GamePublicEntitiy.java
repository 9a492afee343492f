/*
 * Holds a double balance and a url string, each with a plain getter and setter.
 */
package com.live.fox.entity;

public class GamePublicEntitiy {

      private double balance;
      private String url;

    public double getBalance() {
        return balance;
    }

    public String getUrl() {
        return url;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
