/*
 * Pairs a list of app entries with a single user block, each of the two nested holder types being
 * a set of String fields with getters and setters. The outer object only stores references: the
 * list and the user block are whatever was last set, and null if never set. The list is not
 * copied, so changing it after setAppInfoVOS changes what getAppInfoVOS returns.
 */
package com.live.fox.entity;

import java.util.List;

public class ShareEntity {

    /**
     * Element type is the nested AppInfoVOSBean. The list may be null or empty, and nothing here
     * tells those two cases apart.
     */
    private List<AppInfoVOSBean> appInfoVOS;
    private ShareUserInfoVOBean shareUserInfoVO;

    public List<AppInfoVOSBean> getAppInfoVOS() {
        return appInfoVOS;
    }

    public ShareUserInfoVOBean getShareUserInfoVO() {
        return shareUserInfoVO;
    }

    public void setAppInfoVOS(List<AppInfoVOSBean> appInfoVOS) {
        this.appInfoVOS = appInfoVOS;
    }

    public void setShareUserInfoVO(ShareUserInfoVOBean shareUserInfoVO) {
        this.shareUserInfoVO = shareUserInfoVO;
    }

    /**
     * Five String fields per app entry. The type field is a String too, so comparisons against it
     * must use equals rather than ==.
     */
    public static class AppInfoVOSBean {

        private String appName;

        private String iconUrl;

        private String jumpUrl;

        private String openAndroidUrl;

        private String type;

        public String getAppName() {
            return appName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getOpenAndroidUrl() {
            return openAndroidUrl;
        }

        public String getType() {
            return type;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setOpenAndroidUrl(String openAndroidUrl) {
            this.openAndroidUrl = openAndroidUrl;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

    /**
     * Single user block of five String fields. Unset fields read as null, so callers that build
     * links or text from them must check for null first.
     */
    public static class ShareUserInfoVOBean {

        private String avatar;

        private String copyWriting;

        private String downloadAndroidUrl;

        private String fansUrl;

        private String shareUrl;

        public String getAvatar() {
            return avatar;
        }

        public String getCopyWriting() {
            return copyWriting;
        }

        public String getDownloadAndroidUrl() {
            return downloadAndroidUrl;
        }

        public String getFansUrl() {
            return fansUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCopyWriting(String copyWriting) {
            this.copyWriting = copyWriting;
        }

        public void setDownloadAndroidUrl(String downloadAndroidUrl) {
            this.downloadAndroidUrl = downloadAndroidUrl;
        }

        public void setFansUrl(String fansUrl) {
            this.fansUrl = fansUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

    }
}
