/*
 * Models a listing response: an outer object holds a list of room entries and a list of tags, and
 * each room entry nests activity, anchor, room-base, lottery and user beans. Room entries extend
 * the recycler-adapter library's SectionEntity, so one list can carry header rows made with the
 * boolean constructor and item rows made around an Anchor. Tags name rooms only through their own
 * list of ids, so nothing here links the two outer lists. All classes are plain accessors with no
 * validation, and setters keep the caller's list references rather than copies.
 */
package com.live.fox.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable root; neither list field is final, so either can be swapped out wholesale through
 * its setter.
 */
public class LiveListV2Entity implements Serializable {

    /**
     * Starts as an empty ArrayList, so getListDataVos returns a non-null list until setListDataVos
     * is given null; header and item rows can sit in the same list.
     */
    private List<ListDataVosBean> listDataVos = new ArrayList<>();

    /**
     * Also starts empty rather than null, so a response without tags still gives callers a list to
     * iterate.
     */
    private List<TagListVOSBean> tagListVOS = new ArrayList<>();

    /**
     * Returns the stored list itself, so adding or removing through it changes this entity
     * directly.
     */
    public List<ListDataVosBean> getListDataVos() {
        return listDataVos;
    }

    public List<TagListVOSBean> getTagListVOS() {
        return tagListVOS;
    }

    /**
     * Keeps the given reference without copying; passing null makes later getListDataVos calls
     * return null and toString print listDataVos=null.
     */
    public void setListDataVos(List<ListDataVosBean> listDataVos) {
        this.listDataVos = listDataVos;
    }

    /**
     * Same reference-keeping rule as setListDataVos; the tag ids and the room entries are never
     * checked against each other here.
     */
    public void setTagListVOS(List<TagListVOSBean> tagListVOS) {
        this.tagListVOS = tagListVOS;
    }

    @Override
    public String toString() {
        // Concatenation calls each list's toString, which in turn calls every ListDataVosBean and
        // TagListVOSBean toString, so the output grows with both lists.
        return "LiveListV2Entity{" +
                "listDataVos=" + listDataVos +
                ", tagListVOS=" + tagListVOS +
                '}';
    }

    /**
     * Extends the raw SectionEntity type, so the library's header flag, header title and item
     * payload live in the superclass, with the payload typed only as Object; there is no
     * no-argument constructor, so every instance is made through one of the two below.
     */
    public static class ListDataVosBean extends SectionEntity implements Serializable {

        /**
         * 直播间ID
         */
        private Long liveId;

        /**
         * 活动信息VO
         */
        private LiveListActivityInfoVOBean liveListActivityInfoVO;

        /**
         * 主播信息VO
         */
        private LiveListAnchorInfoVOBean liveListAnchorInfoVO;

        /**
         * 直播间基础VO
         */
        private LiveListRoomBaseVOBean liveListRoomBaseVO;

        /**
         * 彩票VO 列表
         */
        private List<LiveListRoomLotterysBean> liveListRoomLotterys;

        /**
         * 用户基础VO 列表
         */
        private List<LiveListRoomUsersBean> liveListRoomUsers;

        /**
         * 正在预览的时间数
         */
        private long previewTime;

        /**
         * 正式正在付费观看的时间
         */
        private long payviewTime;

        /**
         * Makes an item row: SectionEntity stores the Anchor as its payload and sets the header
         * flag to false, while every room field here stays at its default, null objects and lists
         * and 0 times.
         */
        public ListDataVosBean(Anchor anchor) {
            super(anchor);
        }

        /**
         * Makes a row whose header flag is the given boolean, with an empty header title and no
         * payload; the room fields stay unset just as with the Anchor constructor, so a header row
         * carries no liveId.
         */
        public ListDataVosBean(boolean isHeader) {
            super(isHeader,"");
        }

        /**
         * Boxed Long: null from both constructors until setLiveId runs, and unboxing that null
         * into a long throws NullPointerException.
         */
        public Long getLiveId() {
            return liveId;
        }

        public LiveListActivityInfoVOBean getLiveListActivityInfoVO() {
            return liveListActivityInfoVO;
        }

        public LiveListAnchorInfoVOBean getLiveListAnchorInfoVO() {
            return liveListAnchorInfoVO;
        }

        public LiveListRoomBaseVOBean getLiveListRoomBaseVO() {
            return liveListRoomBaseVO;
        }

        /**
         * Null until set, since this field has no initializer, unlike the outer lists; callers
         * iterating it need a null check first.
         */
        public List<LiveListRoomLotterysBean> getLiveListRoomLotterys() {
            return liveListRoomLotterys;
        }

        public List<LiveListRoomUsersBean> getLiveListRoomUsers() {
            return liveListRoomUsers;
        }

        public long getPayviewTime() {
            return payviewTime;
        }

        /**
         * Both times are plain longs that start at 0; there is no clock or unit conversion here,
         * so they change only through their setters.
         */
        public long getPreviewTime() {
            return previewTime;
        }

        public void setLiveId(Long liveId) {
            this.liveId = liveId;
        }

        public void setLiveListActivityInfoVO(LiveListActivityInfoVOBean liveListActivityInfoVO) {
            this.liveListActivityInfoVO = liveListActivityInfoVO;
        }

        public void setLiveListAnchorInfoVO(LiveListAnchorInfoVOBean liveListAnchorInfoVO) {
            this.liveListAnchorInfoVO = liveListAnchorInfoVO;
        }

        public void setLiveListRoomBaseVO(LiveListRoomBaseVOBean liveListRoomBaseVO) {
            this.liveListRoomBaseVO = liveListRoomBaseVO;
        }

        public void setLiveListRoomLotterys(List<LiveListRoomLotterysBean> liveListRoomLotterys) {
            this.liveListRoomLotterys = liveListRoomLotterys;
        }

        public void setLiveListRoomUsers(List<LiveListRoomUsersBean> liveListRoomUsers) {
            this.liveListRoomUsers = liveListRoomUsers;
        }

        public void setPayviewTime(long payviewTime) {
            this.payviewTime = payviewTime;
        }

        public void setPreviewTime(long previewTime) {
            this.previewTime = previewTime;
        }

        /**
         * Prints only this class's fields, leaving out the SectionEntity header flag and payload;
         * the activity, room-base, lottery and user beans have no toString override and print as
         * class name plus hash code.
         */
        @Override
        public String toString() {
            return "ListDataVosBean{" +
                    "liveId=" + liveId +
                    ", liveListActivityInfoVO=" + liveListActivityInfoVO +
                    ", liveListAnchorInfoVO=" + liveListAnchorInfoVO +
                    ", liveListRoomBaseVO=" + liveListRoomBaseVO +
                    ", liveListRoomLotterys=" + liveListRoomLotterys +
                    ", liveListRoomUsers=" + liveListRoomUsers +
                    ", previewTime=" + previewTime +
                    ", payviewTime=" + payviewTime +
                    '}';
        }

        /**
         * Both flags use 1 for yes and 2 for no, and a fresh instance holds 0 in each: a test for
         * == 1 reads that as no, while a test for != 2 reads it as yes.
         */
        public static class LiveListActivityInfoVOBean implements Serializable {
            /**
             * 是否开通转盘奖励 1:是 2:否
             */
            private int isActivityRoulette;
            /**
             * 是否有福袋奖励 1:是 2:否
             */
            private int isLuckBag;

            public int getIsActivityRoulette() {
                return isActivityRoulette;
            }

            public int getIsLuckBag() {
                return isLuckBag;
            }

            public void setIsActivityRoulette(int isActivityRoulette) {
                this.isActivityRoulette = isActivityRoulette;
            }

            public void setIsLuckBag(int isLuckBag) {
                this.isLuckBag = isLuckBag;
            }
        }


        /**
         * anchorId here is a primitive long, so an unset value reads 0 rather than null, unlike
         * the entry's boxed liveId.
         */
        public static class LiveListAnchorInfoVOBean implements Serializable {
            /**
             * 主播id
             */
            private long anchorId;
            /**
             *头像
             */
            private String avatar;
            private int contactFlag;
            /**
             * 昵称
             */
            private String nickname;
            /**
             * 个签
             */
            private String signature;
            /**
             * 标签信息
             */
            private String tag;
            /**
             * 自己是否关注
             */
            private boolean follow;
            private long zb;
            /**
             * 管理列表对象
             */
            List<Long> roomManagerList;
            /**
             * 主播是否设置房间为推荐房间
             */
            private boolean isRecommedChoose;

            public long getAnchorId() {
                return anchorId;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getContactFlag() {
                return contactFlag;
            }

            public String getNickname() {
                return nickname;
            }

            /**
             * The list field has package access and no initializer, so it is null until set and
             * can also be replaced by code in this package without going through the setter.
             */
            public List<Long> getRoomManagerList() {
                return roomManagerList;
            }

            public String getSignature() {
                return signature;
            }

            public String getTag() {
                return tag;
            }

            public long getZb() {
                return zb;
            }

            /**
             * A stored snapshot; nothing in these classes updates it when follow state changes.
             */
            public boolean isFollow() {
                return follow;
            }

            /**
             * Field and getter share the name isRecommedChoose, while the setter drops the prefix
             * as setRecommedChoose, the same pattern LiveClose uses for isKick.
             */
            public boolean isRecommedChoose() {
                return isRecommedChoose;
            }

            public void setAnchorId(long anchorId) {
                this.anchorId = anchorId;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setContactFlag(int contactFlag) {
                this.contactFlag = contactFlag;
            }

            public void setFollow(boolean follow) {
                this.follow = follow;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setRecommedChoose(boolean recommedChoose) {
                isRecommedChoose = recommedChoose;
            }

            public void setRoomManagerList(List<Long> roomManagerList) {
                this.roomManagerList = roomManagerList;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public void setZb(long zb) {
                this.zb = zb;
            }

            @Override
            public String toString() {
                // String fields are wrapped in single quotes, so a null avatar prints as
                // avatar='null', and roomManagerList prints through List's toString, for example
                // [3, 7].
                return "LiveListAnchorInfoVOBean{" +
                        "anchorId=" + anchorId +
                        ", avatar='" + avatar + '\'' +
                        ", contactFlag=" + contactFlag +
                        ", nickname='" + nickname + '\'' +
                        ", signature='" + signature + '\'' +
                        ", tag='" + tag + '\'' +
                        ", follow=" + follow +
                        ", zb=" + zb +
                        ", roomManagerList=" + roomManagerList +
                        ", isRecommedChoose=" + isRecommedChoose +
                        '}';
            }
        }


        /**
         * Room settings and stream addresses for one entry; several int fields are codes listed in
         * their comments, and each starts at 0, which is a listed value only for isHotSports.
         */
        public static class LiveListRoomBaseVOBean implements Serializable {

            /**
             * Repeats the entry's liveId as a primitive; nothing in these classes keeps the two
             * equal, and this one reads 0 when unset while the outer one reads null.
             */
            private long liveId;

            /**
             * Also stored in LiveListAnchorInfoVOBean; each copy is set on its own and may differ.
             */
            private long anchorId;


            private int screentype;
            /**当前房间是否正在pk*/
            private boolean pking;
            /**当前是否正在使用的拉流方式。1:hls  2:rtmp*/
            private int videoType;
            /**
             *直播间状态 1：推流中 2：暂停推流 3：预览中；
             */
            private int liveStatus;
            /**
             * 拉流地址，有拉流问题的话切换拉流显示。
             */
            private String pullStreamUrl;

            //房间密码
            private String roomPwd;
            /**视频类型 1:推流 2：webrtc*/
            private int type;

            private String livePicUrl;
            /**
             * 是否显示烟花打赏信息 1:是 2:否
             */
            private int toy;

            /**
             * A double, so decimal prices are stored inexactly: 0.1 + 0.2 gives
             * 0.30000000000000004, and exact comparisons of sums can fail.
             */
            private double roomPrice;

            private long rq;

            /**
             * Unlike the other code fields here, 0 is a listed value, so a fresh instance already
             * reads as not showing the sports data.
             */
            private int isHotSports;// 是否显示 热门体育数据 0:不显示 1: 显示
            /**
             * Null until set, and filled independently of isHotSports.
             */
            private List<HotSportInfoBean> hotSportInfo;//热门体育数据

            private String liveTitle;//直播间标题

            private String liveRoomLabel;//直播间标签

            /**
             * 直播间拉流配置
             */
            private String hlsUrl;
            /**
             * An alternative pull address beside hlsUrl and pullStreamUrl; this class holds all of
             * them side by side and never picks one, whatever videoType or type say.
             */
            private String webRtcUrl;
            /**
             * Kept the same way as webRtcUrl, with no check that it matches the chosen video type.
             */
            private String flvUrl;
            /**
             * 主播推流信息
             */
            private String pushStreamUrl;
            /**
             * A second push address kept beside pushStreamUrl; as with the pull addresses, nothing
             * here chooses between them.
             */
            private String pushStreamRtcUrl;
            private String loopVideoUrl;
            /**
             * Starts at 0 until set, which is neither of the two listed modes.
             */
            private int isAutoLive;// 1:自播 ; 2:-手动

            /**
             * 是否是广告 1-是 2-否
             */
            private int isAd;
            /**
             * 广告跳转地址
             */
            private String adJumpUrl;

            public String getAdJumpUrl() {
                return adJumpUrl;
            }

            public long getAnchorId() {
                return anchorId;
            }

            public String getFlvUrl() {
                return flvUrl;
            }

            public String getHlsUrl() {
                return hlsUrl;
            }

            /**
             * Returns the stored list or null; isHotSports is not consulted, so a list can be
             * present while the flag is 0, and the flag can be 1 with no list.
             */
            public List<HotSportInfoBean> getHotSportInfo() {
                return hotSportInfo;
            }

            public int getIsAd() {
                return isAd;
            }

            public int getIsAutoLive() {
                return isAutoLive;
            }

            public int getIsHotSports() {
                return isHotSports;
            }

            public long getLiveId() {
                return liveId;
            }

            public String getLivePicUrl() {
                return livePicUrl;
            }

            public String getLiveRoomLabel() {
                return liveRoomLabel;
            }

            /**
             * Returns whatever int was stored; values outside 1 to 3 pass through unchanged.
             */
            public int getLiveStatus() {
                return liveStatus;
            }

            public String getLiveTitle() {
                return liveTitle;
            }

            public String getLoopVideoUrl() {
                return loopVideoUrl;
            }

            public String getPullStreamUrl() {
                return pullStreamUrl;
            }

            public String getPushStreamRtcUrl() {
                return pushStreamRtcUrl;
            }

            public String getPushStreamUrl() {
                return pushStreamUrl;
            }

            public double getRoomPrice() {
                return roomPrice;
            }

            public String getRoomPwd() {
                return roomPwd;
            }

            public long getRq() {
                return rq;
            }

            public int getScreentype() {
                return screentype;
            }

            public int getToy() {
                return toy;
            }

            public int getType() {
                return type;
            }

            public int getVideoType() {
                return videoType;
            }

            public String getWebRtcUrl() {
                return webRtcUrl;
            }

            public boolean isPking() {
                return pking;
            }

            public void setAdJumpUrl(String adJumpUrl) {
                this.adJumpUrl = adJumpUrl;
            }

            public void setAnchorId(long anchorId) {
                this.anchorId = anchorId;
            }

            public void setFlvUrl(String flvUrl) {
                this.flvUrl = flvUrl;
            }

            public void setHlsUrl(String hlsUrl) {
                this.hlsUrl = hlsUrl;
            }

            public void setHotSportInfo(List<HotSportInfoBean> hotSportInfo) {
                this.hotSportInfo = hotSportInfo;
            }

            public void setIsAd(int isAd) {
                this.isAd = isAd;
            }

            public void setIsAutoLive(int isAutoLive) {
                this.isAutoLive = isAutoLive;
            }

            public void setIsHotSports(int isHotSports) {
                this.isHotSports = isHotSports;
            }

            public void setLiveId(long liveId) {
                this.liveId = liveId;
            }

            public void setLivePicUrl(String livePicUrl) {
                this.livePicUrl = livePicUrl;
            }

            public void setLiveRoomLabel(String liveRoomLabel) {
                this.liveRoomLabel = liveRoomLabel;
            }

            /**
             * No range check: any int, including 0 or negatives, is kept as given.
             */
            public void setLiveStatus(int liveStatus) {
                this.liveStatus = liveStatus;
            }

            public void setLiveTitle(String liveTitle) {
                this.liveTitle = liveTitle;
            }

            public void setLoopVideoUrl(String loopVideoUrl) {
                this.loopVideoUrl = loopVideoUrl;
            }

            public void setPking(boolean pking) {
                this.pking = pking;
            }

            public void setPullStreamUrl(String pullStreamUrl) {
                this.pullStreamUrl = pullStreamUrl;
            }

            public void setPushStreamRtcUrl(String pushStreamRtcUrl) {
                this.pushStreamRtcUrl = pushStreamRtcUrl;
            }

            public void setPushStreamUrl(String pushStreamUrl) {
                this.pushStreamUrl = pushStreamUrl;
            }

            /**
             * No range check: negative, infinite or NaN prices are stored as given.
             */
            public void setRoomPrice(double roomPrice) {
                this.roomPrice = roomPrice;
            }

            public void setRoomPwd(String roomPwd) {
                this.roomPwd = roomPwd;
            }

            public void setRq(long rq) {
                this.rq = rq;
            }

            public void setScreentype(int screentype) {
                this.screentype = screentype;
            }

            public void setToy(int toy) {
                this.toy = toy;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setVideoType(int videoType) {
                this.videoType = videoType;
            }

            public void setWebRtcUrl(String webRtcUrl) {
                this.webRtcUrl = webRtcUrl;
            }

            /**
             * One row of sports data tied to a room by its own liveId and anchorId, neither of
             * which is checked against the enclosing room's ids; liga, opp1 and opp2 are stored as
             * given, with no parsing.
             */
            public static class HotSportInfoBean implements Serializable {

                private long anchorId;
                private String liga;
                private String opp2;
                private String opp1;
                /**
                 * Kept as a raw long, with no time zone or unit handling in this class.
                 */
                private long matchtime;
                private long liveId;

                public long getAnchorId() {
                    return anchorId;
                }

                public String getLiga() {
                    return liga;
                }

                public long getLiveId() {
                    return liveId;
                }

                public long getMatchtime() {
                    return matchtime;
                }

                public String getOpp1() {
                    return opp1;
                }

                public String getOpp2() {
                    return opp2;
                }

                public void setAnchorId(long anchorId) {
                    this.anchorId = anchorId;
                }

                public void setLiga(String liga) {
                    this.liga = liga;
                }

                public void setLiveId(long liveId) {
                    this.liveId = liveId;
                }

                public void setMatchtime(long matchtime) {
                    this.matchtime = matchtime;
                }

                public void setOpp1(String opp1) {
                    this.opp1 = opp1;
                }

                public void setOpp2(String opp2) {
                    this.opp2 = opp2;
                }
            }
        }

        /**
         * 彩票VO
         */
        public static class LiveListRoomLotterysBean implements Serializable {
            /**
             * 游戏Id
             */
            private long id;
            /**
             * 玩法
             */
            private String playMethod;
            /**
             * 游戏名
             */
            private String lotteryName;
            /**
             * 游戏类型
             */
            private int gameType;
            /**
             * cp代号
             */
            private String cpName;
            /**
             * 游戏图标
             */
            private String lorretyIcon;
            /**
             * 露单地址
             */
            private String ludanUrl;

            public String getCpName() {
                return cpName;
            }

            public int getGameType() {
                return gameType;
            }

            /**
             * Primitive long, so 0 when unset; it is a separate value from the string cpName, and
             * both are stored without any link between them.
             */
            public long getId() {
                return id;
            }

            public String getLorretyIcon() {
                return lorretyIcon;
            }

            public String getLotteryName() {
                return lotteryName;
            }

            public String getLudanUrl() {
                return ludanUrl;
            }

            public String getPlayMethod() {
                return playMethod;
            }

            public void setCpName(String cpName) {
                this.cpName = cpName;
            }

            /**
             * Any int is stored; gameType values are not interpreted anywhere in this class.
             */
            public void setGameType(int gameType) {
                this.gameType = gameType;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setLorretyIcon(String lorretyIcon) {
                this.lorretyIcon = lorretyIcon;
            }

            public void setLotteryName(String lotteryName) {
                this.lotteryName = lotteryName;
            }

            public void setLudanUrl(String ludanUrl) {
                this.ludanUrl = ludanUrl;
            }

            public void setPlayMethod(String playMethod) {
                this.playMethod = playMethod;
            }
        }

        /**
         * 用户基础VO
         */
        public static class LiveListRoomUsersBean implements Serializable {
            /**
             * 用户Id
             */
            private long uid;
            /**
             * 用户头像
             */
            private String avatar;
            /**
             * 用户昵称
             */
            private String nickname;
            /**
             * 用户性别
             */
            private int sex;
            /**
             * 用户等级
             */
            private int userLevel;
            /**
             * 用户经验值
             */
            private long userExp;
            /**
             * 用户徽章列表
             */
            private List<Integer> badgeList;

            public String getAvatar() {
                return avatar;
            }

            /**
             * Returns the stored Integer list or null; its elements are boxed, so a null element
             * read into an int throws NullPointerException.
             */
            public List<Integer> getBadgeList() {
                return badgeList;
            }

            public String getNickname() {
                return nickname;
            }

            /**
             * A raw int with no codes defined in this class; 0 is also what an unset bean returns.
             */
            public int getSex() {
                return sex;
            }

            public long getUid() {
                return uid;
            }

            /**
             * userExp is a long and userLevel an int; neither is derived from the other here, so
             * both have to be set separately.
             */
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

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setSex(int sex) {
                this.sex = sex;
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

    /**
     * Groups rooms under a tag by listing their ids; liveIds has no initializer and stays null
     * until set, unlike the outer tagListVOS list that holds these beans.
     */
    public static class TagListVOSBean implements Serializable {

        private int tagId;//标签id
        private String tagName;//标签名称
        private List<Long> liveIds;//直播间id

        /**
         * Ids are boxed Longs: equals against a room's liveId compares values, while == compares
         * references and is only reliable inside the Long cache range of -128 to 127.
         */
        public List<Long> getLiveIds() {
            return liveIds;
        }

        public int getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setLiveIds(List<Long> liveIds) {
            this.liveIds = liveIds;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        @Override
        public String toString() {
            // Quotes only tagName, so a tag with id 3, name x and rooms 5 and 9 prints as
            // TagListVOSBean{tagId=3, tagName='x', liveIds=[5, 9]}.
            return "TagListVOSBean{" +
                    "tagId=" + tagId +
                    ", tagName='" + tagName + '\'' +
                    ", liveIds=" + liveIds +
                    '}';
        }
    }
}
