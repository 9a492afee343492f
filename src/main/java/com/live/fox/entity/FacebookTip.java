package com.live.fox.entity;

/**
 * A title and text shown in the Facebook account choice list.
 */
public class FacebookTip {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
