/*
 * Holds a verification number and an Integer language value with plain accessors; language is
 * boxed, so it stays null until set.
 */
package com.live.fox.entity;

public class NetEaseVerifyEntity {
    private Integer language;
    private String verificationNo;

    public Integer getLanguage() {
        return language;
    }

    public String getVerificationNo() {
        return verificationNo;
    }

    public void setLanguage(Integer language) {
        this.language = language;
    }

    public void setVerificationNo(String verificationNo) {
        this.verificationNo = verificationNo;
    }
}
