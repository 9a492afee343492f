package com.live.fox.entity;

/**
 * A system notice; content may be a JSON object with one text per language.
 */
public class SysNotice {
    private String content;
    private long createTime;

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }
}
