/*
 * Holds one message envelope with a result code, a string payload, a message id, a reply flag and
 * a protocol number; only getData changes what it hands back.
 */
package com.live.fox.entity;

import android.text.TextUtils;

public class WsInfoEntity {
    private int code;
    private String data;
    private String messageId;
    private Boolean isReply;
    private int protocol;

    public int getCode() {
        return code;
    }

    public String getData() {


        // TextUtils.isEmpty is true for both null and a zero-length string, so callers always get
        // a non-null String here.
        return TextUtils.isEmpty(data) ? "" : data;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getProtocol() {
        return protocol;
    }

    /**
     * Boxed and unset by default, so this returns null until setReply runs, and unboxing that null
     * throws.
     */
    public Boolean getReply() {
        return isReply;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public void setReply(Boolean reply) {
        isReply = reply;
    }
}
