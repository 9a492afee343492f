/*
 * Holds one status record: an owner, amounts, progress and a list of gift configurations, all
 * filled and read through plain getters and setters. The outer class and the nested
 * ConfigPropBaseListBean both implement Serializable. A whole record, list included, can therefore
 * go through Java serialization, provided the List given to setConfigPropBaseList is itself
 * serializable. No method checks, converts or copies any value.
 */
package com.live.fox.entity;

import java.io.Serializable;
import java.util.List;

public class GiftStatusEntity implements Serializable {

    /**
     * id
     * uid
     * nickname
     * giftGold
     * status
     * configPropBaseId
     * configPropBaseList : [{"gid":210,"giftType":1,"gname":"玫瑰花","goldCoin":1,"descript":"礼物描述1","tags":"暂无","type":0,"version":0,"pimgs":0,"simgs":0,"bimgs":0,"resourceUrl":"","duration":10,"sort":1,"isShow":1,"isDiscard":0,"playType":1},{"gid":211,"giftType":2,"gname":"一箭穿心","goldCoin":199,"descript":"声明跑车","tags":"暂无","type":0,"version":0,"pimgs":0,"simgs":0,"bimgs":0,"resourceUrl":"","duration":10,"sort":1,"isShow":1,"isDiscard":0,"playType":2}]
     * crowdfundingContent
     * crowdfundingOrderNo
     * schedulePercentage : 0
     * liveRecordId
     */

    private int id;
    /**
     * uid is a long while id and liveRecordId are ints, so these identifiers can't be swapped for
     * one another without a cast.
     */
    private long uid;
    private String nickname;

    /**
     * Kept as a String, while each bean's gid is an int. Nothing in this class ties the two
     * together, so matching them is up to the caller.
     */
    private String configPropBaseId;
    private String crowdfundingContent;
    private String crowdfundingOrderNo;
    /**
     * giftGold and status are plain ints with no range check. Whatever the setters receive is
     * stored as given.
     */
    private int giftGold;
    private int status;
    /**
     * A double with no clamping, so a value below zero or above 100 is stored as given; the
     * documented sample is 0.
     */
    private double schedulePercentage;
    private int liveRecordId;
    /**
     * gid : 210
     * giftType : 1
     * gname : 玫瑰花
     * goldCoin : 1
     * cover
     * descript : 礼物描述1
     * tags : 暂无
     * type : 0
     * version : 0
     * pimgs : 0
     * simgs : 0
     * bimgs : 0
     * resourceUrl :
     * duration : 10
     * sort : 1
     * isShow : 1
     * isDiscard : 0
     * playType : 1
     */

    private List<ConfigPropBaseListBean> configPropBaseList;
    /**
     * Not in the field list documented above. It defaults to false and changes only through
     * setShowCrowd.
     */
    private boolean showCrowd;

    public String getConfigPropBaseId() {
        return this.configPropBaseId;
    }

    /**
     * Returns the stored list itself, so edits made through the result change this record. It is
     * null until setConfigPropBaseList is called.
     */
    public List<ConfigPropBaseListBean> getConfigPropBaseList() {
        return this.configPropBaseList;
    }

    public String getCrowdfundingContent() {
        return this.crowdfundingContent;
    }

    public String getCrowdfundingOrderNo() {
        return this.crowdfundingOrderNo;
    }

    public int getGiftGold() {
        return this.giftGold;
    }

    public int getId() {
        return this.id;
    }

    public int getLiveRecordId() {
        return this.liveRecordId;
    }

    public String getNickname() {
        return this.nickname;
    }

    public double getSchedulePercentage() {
        return this.schedulePercentage;
    }

    public int getStatus() {
        return this.status;
    }

    public long getUid() {
        return this.uid;
    }

    public boolean isShowCrowd() {
        return this.showCrowd;
    }

    public void setConfigPropBaseId(String configPropBaseId) {
        this.configPropBaseId = configPropBaseId;
    }

    /**
     * Keeps the caller's reference rather than a copy, and accepts null.
     */
    public void setConfigPropBaseList(List<ConfigPropBaseListBean> configPropBaseList) {
        this.configPropBaseList = configPropBaseList;
    }

    public void setCrowdfundingContent(String crowdfundingContent) {
        this.crowdfundingContent = crowdfundingContent;
    }

    public void setCrowdfundingOrderNo(String crowdfundingOrderNo) {
        this.crowdfundingOrderNo = crowdfundingOrderNo;
    }

    public void setGiftGold(int giftGold) {
        this.giftGold = giftGold;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLiveRecordId(int liveRecordId) {
        this.liveRecordId = liveRecordId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSchedulePercentage(double schedulePercentage) {
        this.schedulePercentage = schedulePercentage;
    }

    public void setShowCrowd(boolean showCrowd) {
        this.showCrowd = showCrowd;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * A static nested class, so instances can be built and serialized without an enclosing
     * GiftStatusEntity. Each one describes a single gift, like the sample entries with gid 210 and
     * 211.
     */
    public static class ConfigPropBaseListBean implements Serializable {
        private int gid;
        private int giftType;
        private String gname;
        private int goldCoin;
        /**
         * Listed in the field notes but absent from the sample JSON above; it stays null unless
         * setCover is called.
         */
        private String cover;
        private String descript;
        private String tags;
        private int type;
        private int version;
        private int pimgs;
        private int simgs;
        private int bimgs;
        private String resourceUrl;
        private int duration;
        private int sort;
        /**
         * isShow and isDiscard are ints rather than booleans. The samples use 1 and 0, and no
         * getter turns them into true or false.
         */
        private int isShow;
        private int isDiscard;
        private int playType;

        public int getBimgs() {
            return this.bimgs;
        }

        public String getCover() {
            return this.cover;
        }

        public String getDescript() {
            return this.descript;
        }

        public int getDuration() {
            return this.duration;
        }

        public int getGid() {
            return this.gid;
        }

        public int getGiftType() {
            return this.giftType;
        }

        public String getGname() {
            return this.gname;
        }

        public int getGoldCoin() {
            return this.goldCoin;
        }

        public int getIsDiscard() {
            return this.isDiscard;
        }

        public int getIsShow() {
            return this.isShow;
        }

        public int getPimgs() {
            return this.pimgs;
        }

        public int getPlayType() {
            return this.playType;
        }

        public String getResourceUrl() {
            return this.resourceUrl;
        }

        public int getSimgs() {
            return this.simgs;
        }

        public int getSort() {
            return this.sort;
        }

        public String getTags() {
            return this.tags;
        }

        public int getType() {
            return this.type;
        }

        public int getVersion() {
            return this.version;
        }

        public void setBimgs(int bimgs) {
            this.bimgs = bimgs;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDescript(String descript) {
            this.descript = descript;
        }

        public void setDuration(int duration) {
            this.duration = duration;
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

        public void setGoldCoin(int goldCoin) {
            this.goldCoin = goldCoin;
        }

        public void setIsDiscard(int isDiscard) {
            this.isDiscard = isDiscard;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        public void setPimgs(int pimgs) {
            this.pimgs = pimgs;
        }

        public void setPlayType(int playType) {
            this.playType = playType;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
        }

        public void setSimgs(int simgs) {
            this.simgs = simgs;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
}
