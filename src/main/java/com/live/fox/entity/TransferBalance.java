/*
 * Holds a single double balance, which is 0.0 when never set.
 */
package com.live.fox.entity;

public class TransferBalance {
    double balance;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}
