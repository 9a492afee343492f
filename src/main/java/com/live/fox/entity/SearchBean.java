/*
 * Holds two result lists side by side: one of nested AnchorResponsesDTO entries and one of Anchor
 * objects, each reached through its own getter and setter pair. The nested LiveResponsesDTO, with
 * its own nested LiveStartLotteryDTO list, and AnchorResponsesDTO are plain field holders with no
 * logic. Every value read back is exactly what was last set, or the Java default if nothing was
 * set. Nothing is validated or copied on the way in or out.
 */
package com.live.fox.entity;

import java.util.List;

public class SearchBean {

    /**
     * Null until setAnchorResponses is called. The getter hands back the same list object, so
     * callers that change that list change this bean's contents too.
     */
    private List<AnchorResponsesDTO> anchorResponses;
    /**
     * Typed with the top-level Anchor class, not the nested LiveResponsesDTO declared below, so
     * the two lists hold different element types.
     */
    private List<Anchor> liveResponses;

    public List<AnchorResponsesDTO> getAnchorResponses() {
        return anchorResponses;
    }

    public List<Anchor> getLiveResponses() {
        return liveResponses;
    }

    /**
     * Stores the caller's list reference directly, so later changes the caller makes to that list
     * show up here; passing null clears the field.
     */
    public void setAnchorResponses(List<AnchorResponsesDTO> anchorResponses) {
        this.anchorResponses = anchorResponses;
    }

    public void setLiveResponses(List<Anchor> liveResponses) {
        this.liveResponses = liveResponses;
    }

    /**
     * Flat holder for one live room entry; each method reads or writes only its own field.
     */
    public static class LiveResponsesDTO {
        /**
         * Typed as Object, as are livePicUrl, liveRoomLabel, liveTitle, loopVideoUrl and price.
         * Readers must check the runtime type before casting, because a plain cast to String
         * throws ClassCastException if some other type was stored.
         */
        private Object adJumpUrl;
        /**
         * An int here but a long in AnchorResponsesDTO, so an id above Integer.MAX_VALUE
         * (2147483647) fits only in the latter.
         */
        private int anchorId;
        private String avatar;
        private String flvUrl;
        private String hlsUrl;
        /**
         * Kept as an int rather than a boolean, like isAutoLive, so an unset value reads as 0.
         */
        private int isAd;
        private int isAutoLive;
        private int liveId;
        private Object livePicUrl;
        private Object liveRoomLabel;
        /**
         * Null until set; each element carries the string and int fields of LiveStartLotteryDTO.
         */
        private List<LiveStartLotteryDTO> liveStartLottery;
        private int liveStatus;
        private Object liveTitle;
        private Object loopVideoUrl;
        private String nickname;
        /**
         * Exposed through isPking rather than getPking, the usual JavaBeans form for a boolean,
         * and false until set.
         */
        private boolean pking;
        private Object price;
        /**
         * rq, toy, type and videoType are plain ints with no range checks here, and each reads as
         * 0 when never set.
         */
        private int rq;
        private String signature;
        private int toy;
        private int type;
        private int videoType;
        private String webRtcUrl;
        public Object getAdJumpUrl() {
            return adJumpUrl;
        }

        public int getAnchorId() {
            return anchorId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getFlvUrl() {
            return flvUrl;
        }

        public String getHlsUrl() {
            return hlsUrl;
        }

        public int getIsAd() {
            return isAd;
        }

        public int getIsAutoLive() {
            return isAutoLive;
        }

        public int getLiveId() {
            return liveId;
        }

        public Object getLivePicUrl() {
            return livePicUrl;
        }

        public Object getLiveRoomLabel() {
            return liveRoomLabel;
        }

        public List<LiveStartLotteryDTO> getLiveStartLottery() {
            return liveStartLottery;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public Object getLiveTitle() {
            return liveTitle;
        }

        public Object getLoopVideoUrl() {
            return loopVideoUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public Object getPrice() {
            return price;
        }

        public int getRq() {
            return rq;
        }

        public String getSignature() {
            return signature;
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

        public void setAdJumpUrl(Object adJumpUrl) {
            this.adJumpUrl = adJumpUrl;
        }

        public void setAnchorId(int anchorId) {
            this.anchorId = anchorId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setFlvUrl(String flvUrl) {
            this.flvUrl = flvUrl;
        }

        public void setHlsUrl(String hlsUrl) {
            this.hlsUrl = hlsUrl;
        }

        public void setIsAd(int isAd) {
            this.isAd = isAd;
        }

        public void setIsAutoLive(int isAutoLive) {
            this.isAutoLive = isAutoLive;
        }

        public void setLiveId(int liveId) {
            this.liveId = liveId;
        }

        public void setLivePicUrl(Object livePicUrl) {
            this.livePicUrl = livePicUrl;
        }

        public void setLiveRoomLabel(Object liveRoomLabel) {
            this.liveRoomLabel = liveRoomLabel;
        }

        public void setLiveStartLottery(List<LiveStartLotteryDTO> liveStartLottery) {
            this.liveStartLottery = liveStartLottery;
        }

        public void setLiveStatus(int liveStatus) {
            this.liveStatus = liveStatus;
        }

        public void setLiveTitle(Object liveTitle) {
            this.liveTitle = liveTitle;
        }

        public void setLoopVideoUrl(Object loopVideoUrl) {
            this.loopVideoUrl = loopVideoUrl;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPking(boolean pking) {
            this.pking = pking;
        }

        public void setPrice(Object price) {
            this.price = price;
        }

        public void setRq(int rq) {
            this.rq = rq;
        }

        public void setSignature(String signature) {
            this.signature = signature;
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
         * Five-field holder used here only as the element type of liveStartLottery.
         */
        public static class LiveStartLotteryDTO {
            private String cpName;
            private int gameType;
            private String lorretyIcon;
            private String lotteryName;
            private String playMethod;

            public String getCpName() {
                return cpName;
            }

            public int getGameType() {
                return gameType;
            }

            public String getLorretyIcon() {
                return lorretyIcon;
            }

            public String getLotteryName() {
                return lotteryName;
            }

            public String getPlayMethod() {
                return playMethod;
            }

            public void setCpName(String cpName) {
                this.cpName = cpName;
            }

            public void setGameType(int gameType) {
                this.gameType = gameType;
            }

            public void setLorretyIcon(String lorretyIcon) {
                this.lorretyIcon = lorretyIcon;
            }

            public void setLotteryName(String lotteryName) {
                this.lotteryName = lotteryName;
            }

            public void setPlayMethod(String playMethod) {
                this.playMethod = playMethod;
            }
        }
    }

    /**
     * Anchor entry held in anchorResponses. Unlike LiveResponsesDTO it carries no stream address
     * fields.
     */
    public static class AnchorResponsesDTO {

        private long anchorId;
        private String avatar;
        /**
         * Read through isIsFollow and written through setIsFollow, accessor names built from the
         * whole field name isFollow. It is false until set.
         */
        private boolean isFollow;
        private String nickname;
        /**
         * sex and userLevel are plain ints that nothing here limits, and unset ones read as 0.
         */
        private int sex;
        private String signature;
        private int userLevel;

        public long getAnchorId() {
            return anchorId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getSex() {
            return sex;
        }

        public String getSignature() {
            return signature;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public boolean isIsFollow() {
            return isFollow;
        }

        public void setAnchorId(long anchorId) {
            this.anchorId = anchorId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setIsFollow(boolean isFollow) {
            this.isFollow = isFollow;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

    }
}
