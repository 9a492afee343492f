package com.live.fox.entity;

/**
 * A rule text (HTML) returned by the server.
 */
public class RuleBean {
    private String content;

    public String getContent() {
        return content;
    }
}
