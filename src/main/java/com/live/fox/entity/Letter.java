/*
 * Carries one private message with the sender's profile fields, the content and a timestamp, and
 * tells a multi-item list which row to draw. Every field except layout has both a getter and a
 * setter, so a message can be built locally as well as read from a response. The row kind is kept
 * apart from type and messageType. A caller must call setLayout to pick the sent or received row;
 * otherwise layout stays 0 and getItemType returns 0.
 */
package com.live.fox.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A private message. layout is the list item type: 0 received, 1 sent.
 */
public class Letter implements MultiItemEntity {
    private int letterId;
    private long sendUid;
    private long otherUid;
    private int type;
    private int messageType;
    private String nickname;
    private String avatar;
    private int sex;
    private int userLevel;
    private String content;
    private long timestamp;
    /**
     * Only this value reaches the list adapter, through getItemType; type and messageType play no
     * part in row choice.
     */
    private int layout;

    public int getLetterId() {
        return letterId;
    }

    public void setLetterId(int letterId) {
        this.letterId = letterId;
    }

    public long getSendUid() {
        return sendUid;
    }

    public void setSendUid(long sendUid) {
        this.sendUid = sendUid;
    }

    public long getOtherUid() {
        return otherUid;
    }

    public void setOtherUid(long otherUid) {
        this.otherUid = otherUid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getNickname() {
        return nickname;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    /**
     * The multi-item adapter calls this to pick a row layout, so every layout value set here needs
     * a matching registered item type.
     */
    @Override
    public int getItemType() {
        return layout;
    }
}
