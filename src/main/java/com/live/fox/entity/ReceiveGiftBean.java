/*
 * Carries one gift or room message as a serializable bean: sender fields (uid, nickname,
 * userLevel, avatar), anchor fields, the gift id and count, a combo counter and several notice
 * fields, all reached through plain getters and setters. getSender turns the sender fields into a
 * new User, or returns null when uid is blank. isCombo compares this bean with a newer one to
 * decide whether the newer one continues the same combo streak, keyed on gid, uid, count and
 * liveId with a rising combo. toString prints every field for logging.
 */
package com.live.fox.entity;

import com.live.fox.utils.StringUtils;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the runtime derives one from the
 * class structure; adding, removing or retyping a field changes it, and instances serialized
 * before the change then fail to deserialize.
 */
public class ReceiveGiftBean implements Serializable {
    private String uid;//用户id
    private String nickname;//用户昵称
    private String anchorNickname;//主播昵称
    private String avatar;//用户头像
    private String anchorAvatar;//主播头像
    private String content;//消息内容
    private int userLevel;//用户等级
    private int gid;//礼物id
    private String timestamp;//日期
    /**
     * Public, unlike the other fields, so it can be written directly as well as through
     * setChatHide.
     */
    public int chatHide;
    private int mlValue;
    private int luck;

    /**
     * Starts at 1 for beans made by either constructor; isCombo treats the newer bean as
     * continuing a streak only when its combo is strictly larger, so a second bean left at 1 never
     * counts.
     */
    private int combo = 1;//连击效果
    /**
     * Starts at 1; isCombo requires both beans to carry the same count, so 10 then 10 can chain
     * but 10 then 1 cannot.
     */
    private int count = 1;//多少个礼物 0为房间公共消息 -1为房间通知
    private String trn; //多倍中奖 红色 唯一字段 多倍中奖通知消息需要 uid/anchorNickname/gid/rq/content字段
    private String gname;
    private String turntableRecordId; //幸运转盘中奖 唯一字段 幸运转盘中奖通知带这个 用nickname/content/turntableRecordId字段

    private int interactiveAvatar;

    private int tipType; //1-房间通知，2-跑马灯，3-中奖通知，4-开启转盘通知，5-开启萌购中通知，6-中奖提示、礼物（触罗、帆船）通知，7-试水礼物通知，8-开启试水通知  单独或都带
    private int giftType;
    private int status;//幸运转盘用来区分普通礼物和幸运转盘暴击礼物 0普通礼物，1暴击礼物，2暴击礼物+转盘
    private long rq; //是横幅
    /**
     * Compared for equality in isCombo; two beans that never had it set both hold 0 and so match.
     */
    private long liveId;//幸运礼物强制连击 liveId必须一致
    Gift propMap;

    public ReceiveGiftBean(){}
    /**
     * Sets only gid; every other field keeps its default, with combo and count at 1 and all
     * strings null.
     */
    public ReceiveGiftBean(int gid) {
        this.gid = gid;
    }

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public String getAnchorNickname() {
        return anchorNickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getChatHide() {
        return chatHide;
    }

    public int getCombo() {
        return combo;
    }

    public String getContent() {
        return content;
    }

    public int getCount() {
        return count;
    }

    public int getGid() {
        return gid;
    }

    public int getGiftType() {
        return giftType;
    }

    public String getGname() {
        return gname;
    }

    public int getInteractiveAvatar() {
        return interactiveAvatar;
    }

    public long getLiveId() {
        return liveId;
    }

    public int getLuck() {
        return luck;
    }

    public int getMlValue() {
        return mlValue;
    }

    public String getNickname() {
        return nickname;
    }

    public Gift getPropMap() {
        return propMap;
    }

    public long getRq() {
        return rq;
    }

    public User getSender(){
        // Returns null rather than a User when StringUtils.isBlank reports uid blank, so callers
        // must check the result.
        if(StringUtils.isBlank(uid)){
            return null;
        }
        // Builds a new User on each call and copies only uid, nickname and userLevel; avatar and
        // the anchor fields are not carried over.
        User from = new User();
        // Long.parseLong throws NumberFormatException when uid is not a plain decimal number, for
        // example "12a", or when it is outside the long range.
        from.setUid(Long.parseLong(uid));
        from.setNickname(nickname);
        from.setUserLevel(userLevel);
        return from;
    }

    /**
     * 是否赠送连击礼物
     */
    public boolean isCombo(ReceiveGiftBean newGift){
        //打包时保证count不变 且combo递增
        if(getGid() == newGift.getGid()
                &&getUid().equals(newGift.getUid())
                &&getCount() == newGift.getCount()
                &&getLiveId() == newGift.getLiveId()
                &&getCombo() < newGift.getCombo()){
            // True only for the same gid, the same uid, an equal count, the same liveId and a
            // strictly larger combo. For example, count 10 at combo 3 followed by count 10 at
            // combo 4 is a combo. An equal combo or a changed count is not. getUid() on this bean
            // must be non-null, or equals throws NullPointerException.
            return true;
        }else{
            // Reached when any of the five checks fails; a null uid on newGift only makes equals
            // return false, but passing a null newGift throws NullPointerException at the first
            // check.
            return false;
        }
    }

    public int getStatus() {
        return status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getTipType() {
        return tipType;
    }

    public String getTrn() {
        return trn;
    }

    public String getTurntableRecordId() {
        return turntableRecordId;
    }

    public String getUid() {
        return uid;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
    }

    public void setAnchorNickname(String anchorNickname) {
        this.anchorNickname = anchorNickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChatHide(int chatHide) {
        this.chatHide = chatHide;
    }

    public void setCombo(int combo) {
        this.combo = combo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public void setInteractiveAvatar(int interactiveAvatar) {
        this.interactiveAvatar = interactiveAvatar;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public void setLuck(int luck) {
        this.luck = luck;
    }

    public void setMlValue(int mlValue) {
        this.mlValue = mlValue;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPropMap(Gift propMap) {
        this.propMap = propMap;
    }

    public void setRq(long rq) {
        this.rq = rq;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTipType(int tipType) {
        this.tipType = tipType;
    }

    public void setTrn(String trn) {
        this.trn = trn;
    }

    public void setTurntableRecordId(String turntableRecordId) {
        this.turntableRecordId = turntableRecordId;
    }

    /**
     * Kept as text, but getSender parses it with Long.parseLong, so it must hold a decimal long
     * for that method to succeed.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    @Override
    public String toString() {
        // Prints all 24 fields; string fields are wrapped in single quotes, so a null string shows
        // as 'null', and propMap is rendered through its own toString.
        return "ReceiveGiftBean{" +
                "uid='" + uid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", anchorNickname='" + anchorNickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", anchorAvatar='" + anchorAvatar + '\'' +
                ", content='" + content + '\'' +
                ", userLevel=" + userLevel +
                ", gid=" + gid +
                ", timestamp='" + timestamp + '\'' +
                ", trn='" + trn+'\'' +
                ", gname='" + gname + '\'' +
                ", turntableRecordId='" + turntableRecordId + '\'' +
                ", combo=" + combo +
                ", count=" + count +
                ", chatHide=" + chatHide +
                ", mlValue=" + mlValue +
                ", luck=" + luck +
                ", interactiveAvatar=" + interactiveAvatar +
                ", tipType=" + tipType +
                ", giftType=" + giftType +
                ", status=" + status +
                ", rq=" + rq +
                ", liveId=" + liveId +
                ", propMap=" + propMap +
                '}';
    }
}
