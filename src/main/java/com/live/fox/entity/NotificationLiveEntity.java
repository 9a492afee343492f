/*
 * Carries two int fields, body and type, with plain accessors; both read as zero until set.
 */
package com.live.fox.entity;

public class NotificationLiveEntity {
    private int body;
    private int type;

    public int getBody() {
        return body;
    }

    public int getType() {
        return type;
    }

    public void setBody(int body) {
        this.body = body;
    }

    public void setType(int type) {
        this.type = type;
    }
}
