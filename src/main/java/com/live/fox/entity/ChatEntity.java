/*
 * Mutable model for one chat line. It carries the room, the sender, the raw socket JSON, and the
 * styled name and content. showTran, showLoading and contentTran have setters, so the same entity
 * can be redrawn as its translation state changes.
 */
package com.live.fox.entity;

import org.json.JSONObject;

/**
 * One line of the live room chat: the sender, the raw socket message and the text shown.
 * sprotType 7, 8, 9 and 99 pick the line style; contentTran holds the translated text.
 */
public class ChatEntity {
    private User user;
    /**
     * The unparsed message is kept alongside the derived fields, so the whole JSONObject is
     * available to callers through getJsonObject.
     */
    private JSONObject jsonObject;
    private long liveId;
    /**
     * protocol and sprotBg have getters but no setters. An entity built through these setters
     * keeps them at 0.
     */
    private int protocol;
    private int sprotType;
    private int sprotBg;
    /**
     * Name, content and contentTran are CharSequence rather than String, so text with spans is
     * stored as is.
     */
    private CharSequence name;
    private CharSequence content;
    private boolean showImg;
    /**
     * Both flags default to false, so a new line hides its translation until setShowTran(true).
     */
    private boolean showTran;
    private boolean showLoading;
    private CharSequence contentTran;

    public User getUser() {
        return user;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public long getLiveId() {
        return liveId;
    }

    public int getProtocol() {
        return protocol;
    }

    public int getSprotType() {
        return sprotType;
    }

    public int getSprotBg() {
        return sprotBg;
    }

    public CharSequence getName() {
        return name;
    }

    public CharSequence getContent() {
        return content;
    }

    public boolean isShowImg() {
        return showImg;
    }

    public boolean isShowTran() {
        return showTran;
    }

    public void setShowTran(boolean showTran) {
        this.showTran = showTran;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public CharSequence getContentTran() {
        return contentTran;
    }

    public void setContentTran(CharSequence contentTran) {
        this.contentTran = contentTran;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public void setSprotType(int sprotType) {
        this.sprotType = sprotType;
    }

    public void setName(CharSequence name) {
        this.name = name;
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }

    public void setShowImg(boolean showImg) {
        this.showImg = showImg;
    }
}
