/*
 * Holds an account, a method id and name, the int methodMut and a money amount as package-private
 * fields with plain getters and setters; nothing is validated.
 */
package com.live.fox.entity;

public class YnEntity {

    String account;

    String methodId;

    int methodMut;





    public String getAccount() {
        return account;
    }

    public String getMethodId() {
        return methodId;
    }

    public int getMethodMut() {
        return methodMut;
    }

    public String getMethodName() {
        return methodName;
    }

    public double getMoney() {
        return money;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setMethodId(String methodId) {
        this.methodId = methodId;
    }

    public void setMethodMut(int methodMut) {
        this.methodMut = methodMut;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    /**
     * Declared after the accessors; these read null and 0.0 until set.
     */
    String methodName;
    double money;
}
