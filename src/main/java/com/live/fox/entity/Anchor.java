/*
 * Holds a live room entry and travels between screens as Serializable. Because of this, every
 * field type, including the two nested LiveListV2Entity beans, must be serializable too, or
 * writing the object fails. Most fields have only a setter or only a getter. A value can only be
 * read back where a getter exists.
 */
package com.live.fox.entity;

import java.io.Serializable;

/**
 * A live room as listed (or searched). roomType 0 is a search result, 2 a finished live; openWay 1
 * opens jumpUrl in the browser. isFollow keeps the server name, so its accessors are
 * isIsFollow/setIsFollow.
 */
public class Anchor implements Serializable {
    /**
     * anchorId and liveId are longs and read 0 until set.
     */
    private long anchorId;
    private String nickname;
    private String avatar;
    private String signature;
    private long liveId;
    private int type;
    private double price;
    private boolean pking;
    private long rq;
    private int toy;
    private boolean isFollow;
    private int roomType;
    private String content;
    private int openWay;
    private String jumpUrl;
    /**
     * There is no setter for this field or for liveListRoomBaseVO. An Anchor built by hand through
     * the setters leaves both null, so readers must check for null.
     */
    private LiveListV2Entity.ListDataVosBean.LiveListAnchorInfoVOBean liveListAnchorInfoVO;
    private LiveListV2Entity.ListDataVosBean.LiveListRoomBaseVOBean liveListRoomBaseVO;
    /** Where the anchor's stream is pushed, set in the answer of going live. */
    private String pushUrl;

    public long getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public long getLiveId() {
        return liveId;
    }

    /**
     * There is no setter, so an Anchor built by hand always returns null here.
     */
    public String getPushUrl() {
        return pushUrl;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPking(boolean pking) {
        this.pking = pking;
    }

    public void setRq(long rq) {
        this.rq = rq;
    }

    public void setToy(int toy) {
        this.toy = toy;
    }

    public boolean isIsFollow() {
        return isFollow;
    }

    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    /**
     * Like openWay and jumpUrl, this field has only a getter, so it stays at its default unless
     * filled without the setters.
     */
    public String getContent() {
        return content;
    }

    public int getOpenWay() {
        return openWay;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public LiveListV2Entity.ListDataVosBean.LiveListAnchorInfoVOBean getLiveListAnchorInfoVO() {
        return liveListAnchorInfoVO;
    }

    public LiveListV2Entity.ListDataVosBean.LiveListRoomBaseVOBean getLiveListRoomBaseVO() {
        return liveListRoomBaseVO;
    }
}
