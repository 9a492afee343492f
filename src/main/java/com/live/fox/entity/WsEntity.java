/*
 * Models one socket message as a protocol number, a message id and a raw string payload, alongside
 * typed bean fields. The public Integer constants name protocol values for live start and stop
 * notices, room entry, exit and info, anchor start and stop, two heartbeats and the room
 * watermark. Nested static beans describe payload shapes: general user and anchor data, a
 * user-entry list with room flags, full room state, watermark position and style, and two small
 * holders. Every type here is a plain holder; no method parses, validates or links one field to
 * another.
 */
package com.live.fox.entity;

import java.util.List;

public class WsEntity {

    /**
     * These are boxed Integer objects: comparing one with == against another Integer compares
     * references, while comparing with an int such as getProtocol() unboxes and compares values.
     */
    public static final Integer LIVE_STOP = 10010;// 直播停止通知,
    public static final Integer LIVE_START = 10011;// 直播开始通知,
    public static final Integer LIVE_START_NOTIFY = 10012;// 开播提示
    // business
    public static final Integer BUSINESS_LIST_INTER_ROOM = 2010; //进入房间;
    public static final Integer BUSINESS_LIST_EXIT_ROOM = 2011; //退出房间;
    /**
     * Shares the enter-room note with BUSINESS_LIST_INTER_ROOM, yet the two are distinct values,
     * 2010 and 2012.
     */
    public static final Integer BUSINESS_LIVE_ROOM_INFO = 2012; // 进入房间



    public static final Integer BUSINESS_ANCHOR_START_LIVE = 2020; //开始直播
    public static final Integer BUSINESS_ANCHOR_STOP_LIVE = 2021; //结束直播

    /**
     * Heartbeat codes sit apart from the 2010-2022 business codes and the 10010-10012 live
     * notices; a new code must not reuse any listed value, or two meanings would share one number.
     */
    public static final Integer BUSINESS_ANCHOR_HEART=1000;
    public static final Integer BUSINESS_USER_HEART=1001;

    /**
     * Watermark code; RoomWatermarkBean is the nested type holding watermark position and text
     * style.
     */
    public static final Integer LIVE_ROOM_WATERMARK=2022;

    /**
     * Raw payload text; getData returns it unchanged, including null.
     */
    private String data;
    private String messageId;
    /**
     * A primitive int, so it reads 0 when unset, and 0 matches none of the constants above.
     */
    private int protocol;
    /**
     * Typed payload kept apart from data; setting one does not update the other.
     */
    private DataBean dataBean;
    private EnterRoomBean enterRoom;
    private RoomInfoBean roomInfo;
    private StringDataBean strBean;

    public String getData() {
        return data;
    }

    /**
     * Returns null until setDataBean runs; nothing in this class fills it from data.
     */
    public DataBean getDataBean() {
        return dataBean;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getProtocol() {
        return protocol;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDataBean(DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }
    /**
     * Only data, messageId, protocol and dataBean appear; dataBean prints in Object's default
     * class-and-hash form because DataBean has no toString of its own.
     */
    @Override
    public String toString() {
        return "WsEntity{" +
                "data='" + data + '\'' +
                ", messageId='" + messageId + '\'' +
                ", protocol=" + protocol +
                ", dataBean=" + dataBean +
                '}';
    }

    //聊天字符串实体类
    public static class StringDataBean {
        /**
         * Holds only a business type string, with no link in this class to the numeric Integer
         * constants above.
         */
        String businessType;

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }
    }


    /**
     * Pairs the boolean flagFirstSavaMoney with a long goldCoin; both read false and 0 until set.
     */
    public static class AppFlayerBean {
        private boolean flagFirstSavaMoney;
        private long goldCoin;

        public long getGoldCoin() {
            return goldCoin;
        }

        public boolean isFlagFirstSavaMoney() {
            return flagFirstSavaMoney;
        }

        public void setFlagFirstSavaMoney(boolean flagFirstSavaMoney) {
            this.flagFirstSavaMoney = flagFirstSavaMoney;
        }

        public void setGoldCoin(long goldCoin) {
            this.goldCoin = goldCoin;
        }

    }

    /**
     * General user-and-anchor payload: ids, names, avatars, level and experience, badges, a car id
     * and room price, password and hide fields. Numeric fields default to 0, and the strings and
     * the list to null.
     */
    public static class DataBean {

        private long anchorId;
        private long liveId;
        private int sex;
        private long goldCoin;
        private int type;
        private String avatar;
        private int previewStatus;
        private String anchorAvatar;
        private String nickname;
        private String anchorName;
        private long price;
        /**
         * An int here and in OnUserEnterRoomReqsBean, so it copies between the two without
         * conversion.
         */
        private int carId;
        /**
         * Stored as given: getBadgeList returns this same list object, so a caller's edits change
         * this bean's contents.
         */
        private List<Integer> badgeList;
        /**
         * A double here but a long in OnUserEnterRoomReqsBean, and userLevel is long here but int
         * there, so copying across drops fractions or narrows the value.
         */
        private double userExp;
        private long userLevel;
        /**
         * A String here, while OnUserEnterRoomReqsBean keeps roomHide as an int, so copying
         * between the two needs a conversion.
         */
        private String roomHide;
        private int bimgs;
        private String resourceUrl;
        private long roomPrice;
        /**
         * Held as a long, so a value written as 0123 is stored and returned as 123.
         */
        private long roomPwd;

        /**
         * A String, not a boolean; this class gives it no fixed set of values.
         */
        private String showRechargeGift;

        public String getAnchorAvatar() {
            return anchorAvatar;
        }

        public long getAnchorId() {
            return anchorId;
        }

        public String getAnchorName() {
            return anchorName;
        }

        public String getAvatar() {
            return avatar;
        }

        public List<Integer> getBadgeList() {
            return badgeList;
        }

        public int getBimgs() {
            return bimgs;
        }

        public int getCarId() {
            return carId;
        }

        public long getGoldCoin() {
            return goldCoin;
        }

        public long getLiveId() {
            return liveId;
        }

        public String getNickname() {
            return nickname;
        }

        public int getPreviewStatus() {
            return previewStatus;
        }

        public long getPrice() {
            return price;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }

        public String getRoomHide() {
            return roomHide;
        }

        public long getRoomPrice() {
            return roomPrice;
        }

        public long getRoomPwd() {
            return roomPwd;
        }

        public int getSex() {
            return sex;
        }

        public String getShowRechargeGift() {
            return showRechargeGift;
        }

        public int getType() {
            return type;
        }

        public double getUserExp() {
            return userExp;
        }

        public long getUserLevel() {
            return userLevel;
        }

        public void setAnchorAvatar(String anchorAvatar) {
            this.anchorAvatar = anchorAvatar;
        }

        public void setAnchorId(long anchorId) {
            this.anchorId = anchorId;
        }

        public void setAnchorName(String anchorName) {
            this.anchorName = anchorName;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBadgeList(List<Integer> badgeList) {
            this.badgeList = badgeList;
        }

        public void setBimgs(int bimgs) {
            this.bimgs = bimgs;
        }


        public void setCarId(int carId) {
            this.carId = carId;
        }

        public void setGoldCoin(long goldCoin) {
            this.goldCoin = goldCoin;
        }

        public void setLiveId(long liveId) {
            this.liveId = liveId;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPreviewStatus(int previewStatus) {
            this.previewStatus = previewStatus;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
        }

        public void setRoomHide(String roomHide) {
            this.roomHide = roomHide;
        }

        public void setRoomPrice(long roomPrice) {
            this.roomPrice = roomPrice;
        }

        public void setRoomPwd(long roomPwd) {
            this.roomPwd = roomPwd;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setShowRechargeGift(String showRechargeGift) {
            this.showRechargeGift = showRechargeGift;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserExp(double userExp) {
            this.userExp = userExp;
        }

        public void setUserLevel(long userLevel) {
            this.userLevel = userLevel;
        }
    }

    //进出房间通知
    public static class EnterRoomBean {

        /**
         * Users carried by one entry notice; null until set, and the getter returns this same list
         * object.
         */
        private List<OnUserEnterRoomReqsBean> onUserEnterRoomReqs;
        //是否显示砸蛋(是否开启0 不开启 1 开启)
        private int isActivityRoulette;
        //礼物代理IDcontact_flag === 1
        private int contactFlag;

        /**
         * Watermark settings held with the entry data; null until setAnchorCardReq runs.
         */
        private RoomWatermarkBean anchorCardReq; //房间水印

        public RoomWatermarkBean getAnchorCardReq() {
            return anchorCardReq;
        }

        public void setAnchorCardReq(RoomWatermarkBean anchorCardReq) {
            this.anchorCardReq = anchorCardReq;
        }

        /**
         * Declared among the accessors; a primitive long here, whereas RoomInfoBean.rq is a boxed
         * Long that starts at 0L.
         */
        private long rq;

        public int getContactFlag() {
            return contactFlag;
        }

        public void setContactFlag(int contactFlag) {
            this.contactFlag = contactFlag;
        }

        public int getIsActivityRoulette() {
            return isActivityRoulette;
        }

        public void setIsActivityRoulette(int isActivityRoulette) {
            this.isActivityRoulette = isActivityRoulette;
        }

        public long getRq() {
            return rq;
        }

        public void setRq(long rq) {
            this.rq = rq;
        }

        public List<OnUserEnterRoomReqsBean> getOnUserEnterRoomReqs() {
            return onUserEnterRoomReqs;
        }

        public void setOnUserEnterRoomReqs(List<OnUserEnterRoomReqsBean> onUserEnterRoomReqs) {
            this.onUserEnterRoomReqs = onUserEnterRoomReqs;
        }

        /**
         * One entering user's profile, also used as the element type of RoomInfoBean's user list.
         */
        public static class OnUserEnterRoomReqsBean {

            private String avatar;
            private int sex;
            private String nickname;
            private long liveId;
            private int type;
            private int carId;
            private int roomHide;
            private List<Integer> badgeList;
            private int bimgs;
            private String resourceUrl;
            /**
             * Package-private, unlike its neighbours, so same-package code can read or write it
             * directly as well as through getUid and setUid.
             */
            long uid;
            private int userLevel;
            private long userExp;

            public String getAvatar() {
                return avatar;
            }

            public List<Integer> getBadgeList() {
                return badgeList;
            }

            public int getBimgs() {
                return bimgs;
            }

            public int getCarId() {
                return carId;
            }

            public long getLiveId() {
                return liveId;
            }

            public String getNickname() {
                return nickname;
            }

            public String getResourceUrl() {
                return resourceUrl;
            }

            public int getRoomHide() {
                return roomHide;
            }

            public int getSex() {
                return sex;
            }

            public int getType() {
                return type;
            }

            public long getUid() {
                return uid;
            }

            public long getUserExp() {
                return userExp;
            }

            public int getUserLevel() {
                return userLevel;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setBadgeList(List<Integer> badgeList) {
                this.badgeList = badgeList;
            }

            public void setBimgs(int bimgs) {
                this.bimgs = bimgs;
            }

            public void setCarId(int carId) {
                this.carId = carId;
            }

            public void setLiveId(long liveId) {
                this.liveId = liveId;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setResourceUrl(String resourceUrl) {
                this.resourceUrl = resourceUrl;
            }

            public void setRoomHide(int roomHide) {
                this.roomHide = roomHide;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUid(long uid) {
                this.uid = uid;
            }

            public void setUserExp(long userExp) {
                this.userExp = userExp;
            }

            public void setUserLevel(int userLevel) {
                this.userLevel = userLevel;
            }

        }
    }

    //房间信息
    public static class RoomInfoBean {
        //是否砸蛋(是否开启0 不开启 1 开启)
        private int isActivityRoulette;
        //礼物代理ID
        private int contactFlag;
        /**
         * Room state; liveId, type, roomPrice and roomPwd are primitives and read 0 when unset.
         */
        private long liveId;
        private int type;
        private long roomPrice;
        private long roomPwd;
        /**
         * Boxed fields start at 0L or false so their getters return non-null values, but each
         * setter accepts null, after which the getter returns null and unboxing it throws.
         */
        private Long rq=0L;
        private Long zb=0L;
        private Boolean pking=false;
        /**
         * The getters drop the is prefix: getCrowdfunding, getLuckBag and getTurntable return
         * these three fields.
         */
        private Boolean isCrowdfunding=false;//是否处于众筹中
        private Boolean isLuckBag=false;//是否有幸运礼物
        private Boolean isTurntable=false;//是否有转盘
        /**
         * Explicitly 0, the same value an int field gets by default.
         */
        private int toy=0;

        /**
         * Same element type as EnterRoomBean's list; null until set.
         */
        private List<EnterRoomBean.OnUserEnterRoomReqsBean> onUserEnterRoomReqs;

        public int getContactFlag() {
            return contactFlag;
        }

        public Boolean getCrowdfunding() {
            return isCrowdfunding;
        }

        public int getIsActivityRoulette() {
            return isActivityRoulette;
        }

        public long getLiveId() {
            return liveId;
        }

        public Boolean getLuckBag() {
            return isLuckBag;
        }

        public List<EnterRoomBean.OnUserEnterRoomReqsBean> getOnUserEnterRoomReqs() {
            return onUserEnterRoomReqs;
        }

        public Boolean getPking() {
            return pking;
        }

        public long getRoomPrice() {
            return roomPrice;
        }

        public long getRoomPwd() {
            return roomPwd;
        }

        public Long getRq() {
            return rq;
        }


        public int getToy() {
            return toy;
        }

        public Boolean getTurntable() {
            return isTurntable;
        }

        public int getType() {
            return type;
        }

        public Long getZb() {
            return zb;
        }

        public void setContactFlag(int contactFlag) {
            this.contactFlag = contactFlag;
        }

        public void setCrowdfunding(Boolean crowdfunding) {
            isCrowdfunding = crowdfunding;
        }

        public void setIsActivityRoulette(int isActivityRoulette) {
            this.isActivityRoulette = isActivityRoulette;
        }

        public void setLiveId(long liveId) {
            this.liveId = liveId;
        }

        public void setLuckBag(Boolean luckBag) {
            isLuckBag = luckBag;
        }

        public void setOnUserEnterRoomReqs(List<EnterRoomBean.OnUserEnterRoomReqsBean> onUserEnterRoomReqs) {
            this.onUserEnterRoomReqs = onUserEnterRoomReqs;
        }

        public void setPking(Boolean pking) {
            this.pking = pking;
        }

        public void setRoomPrice(long roomPrice) {
            this.roomPrice = roomPrice;
        }

        public void setRoomPwd(long roomPwd) {
            this.roomPwd = roomPwd;
        }

        public void setRq(Long rq) {
            this.rq = rq;
        }

        public void setToy(int toy) {
            this.toy = toy;
        }

        public void setTurntable(Boolean turntable) {
            isTurntable = turntable;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setZb(Long zb) {
            this.zb = zb;
        }
    }
    //房间水印
    public static class RoomWatermarkBean {

        /**
         * Position and text style for a watermark; every field is package-private with plain
         * accessors and no range checks, so x, y and fontSize take any value, negative ones
         * included.
         */
        float x;
        float y;
        /**
         * Read through isShow() and written through setShow(boolean).
         */
        boolean isShow;
        String content ;
        int style ;
        /**
         * Kept as a string; nothing here parses or checks its colour format.
         */
        String textColor ;
        int fontSize ;
        boolean fontBold ;

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

        /**
         * Under the JavaBeans naming rule a boolean getter isShow maps to a property called show,
         * not isShow.
         */
        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public int getFontSize() {
            return fontSize;
        }

        public void setFontSize(int fontSize) {
            this.fontSize = fontSize;
        }

        public boolean isFontBold() {
            return fontBold;
        }

        public void setFontBold(boolean fontBold) {
            this.fontBold = fontBold;
        }

        /**
         * Prints every field except isShow.
         */
        @Override
        public String toString() {
            return "RoomWatermarkBean{" +
                    "x=" + x +
                    ", y=" + y +
                    ", content='" + content + '\'' +
                    ", style=" + style +
                    ", textColor='" + textColor + '\'' +
                    ", fontSize=" + fontSize +
                    ", fontBold=" + fontBold +
                    '}';
        }
    }


}
