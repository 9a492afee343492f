/*
 * Holds one recharge gift record as a serializable bean: ids, times, status, the recharge amount
 * and a list of gift entries held in the nested GiftsBean, with plain getters and setters and no
 * logic of its own.
 */
package com.live.fox.entity;

import java.io.Serializable;
import java.util.List;

public class RechargeGiftEntity implements Serializable {

    private String content;
    /**
     * Stored as a long while updateTime is a String, so comparing the two times needs a conversion
     * first.
     */
    private long createTime;
    private String gname;
    private long id;
    /**
     * A double, so decimal amounts such as 0.1 are held only approximately; totalValue, by
     * contrast, stays as text.
     */
    private double rechargeAmount;
    private int status;
    private String tag;
    private String totalValue;
    private String updateTime;
    /**
     * Null until setGifts is called; getGifts hands back the same list object, so changes made
     * through it show up in this entity. For serialization to succeed the list implementation and
     * each GiftsBean in it must be serializable.
     */
    private List<GiftsBean> gifts;

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public List<GiftsBean> getGifts() {
        return gifts;
    }

    public String getGname() {
        return gname;
    }

    public long getId() {
        return id;
    }

    public double getRechargeAmount() {
        return rechargeAmount;
    }

    public int getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }

    public String getTotalValue() {
        return totalValue;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setGifts(List<GiftsBean> gifts) {
        this.gifts = gifts;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRechargeAmount(double rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTotalValue(String totalValue) {
        this.totalValue = totalValue;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Static, so it can be built without an outer instance; it implements Serializable because the
     * outer object's serialization includes the gifts list. gid is a String here while
     * ReceiveGiftBean holds gid as an int, so matching the two needs a conversion.
     */
    public static class GiftsBean implements Serializable {

        private String gid;
        private String giftCover;
        private String giftName;
        private int giftNum;
        private int type;

        public String getGid() {
            return gid;
        }

        public String getGiftCover() {
            return giftCover;
        }

        public String getGiftName() {
            return giftName;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public int getType() {
            return type;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public void setGiftCover(String giftCover) {
            this.giftCover = giftCover;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
