/*
 * Holds one bank name and a checked flag, plus a toString that prints both.
 */
package com.live.fox.entity;

public class SupportBankEntity {

    private String bank;
    private boolean isCheck;

    public String getBank() {
        return bank;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }


    @Override
    public String toString() {
        // With bank "ABC" and the flag set, this yields SupportBankEntity{bank='ABC',
        // isCheck=true}; a null bank prints as bank='null'.
        return "SupportBankEntity{" +
                "bank='" + bank + '\'' + ", " +
                "isCheck=" + isCheck +
                '}';
    }
}
