/*
 * Holds the values of one login result: two token strings, a user id and a boolean flag, each read
 * and written through plain accessors with no validation.
 */
package com.live.fox.entity;

public class FacebookLogin {

    private String accessToken;
    /**
     * Read through isFlagBangingPhone, the boolean getter form; it stays false until set.
     */
    private boolean flagBangingPhone;
    private String token;
    private long uid;

    public String getAccessToken() {
        return accessToken;
    }

    public String getToken() {
        return token;
    }

    public long getUid() {
        return uid;
    }

    public boolean isFlagBangingPhone() {
        return flagBangingPhone;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setFlagBangingPhone(boolean flagBangingPhone) {
        this.flagBangingPhone = flagBangingPhone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
