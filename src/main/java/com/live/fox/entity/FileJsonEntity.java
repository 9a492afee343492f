/*
 * Groups four named slots, each a nested VersionBean that carries one version string. Callers
 * reach a slot's version through two getters in a row, so a slot left unset returns null and must
 * be checked before getVersion is called on it.
 */
package com.live.fox.entity;

public class FileJsonEntity {

    private VersionBean activity;
    private VersionBean ad;
    private VersionBean game;
    private VersionBean quickComment;

    public VersionBean getActivity() {
        return activity;
    }

    public VersionBean getAd() {
        return ad;
    }

    public VersionBean getGame() {
        return game;
    }

    public VersionBean getQuickComment() {
        return quickComment;
    }

    public void setActivity(VersionBean activity) {
        this.activity = activity;
    }

    public void setAd(VersionBean ad) {
        this.ad = ad;
    }

    public void setGame(VersionBean game) {
        this.game = game;
    }

    public void setQuickComment(VersionBean quickComment) {
        this.quickComment = quickComment;
    }

    /**
     * Static nested, so it can be created without an enclosing FileJsonEntity instance.
     */
    public static class VersionBean {

        private String version;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
