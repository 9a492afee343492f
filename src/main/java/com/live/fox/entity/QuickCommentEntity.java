package com.live.fox.entity;

import java.io.Serializable;

/**
 * A quick comment that can be sent in the live room; cached by DataCache. status "0" marks a
 * disabled one, which is not cached.
 */
public class QuickCommentEntity implements Serializable {
    private String status;
    private String content;

    public String getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }
}
