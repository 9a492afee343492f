/*
 * Groups picture lists by area: eight PicBean fields (badge, game, gift, propList, activity, car,
 * gameList, banner), each pairing a version string with a list of PublicePicBean entries that hold
 * a picture URL and an int id. Getters and setters pass values through unchanged, and toString
 * methods at each level print the nested content.
 */
package com.live.fox.entity;

import java.util.List;

/**
 * None of the three classes here implements Serializable, so instances cannot go through Java
 * object serialization the way ReceiveGiftBean can.
 */
public class RsvImgEntity {

    private PicBean badge;
    private PicBean game;
    private PicBean gift;
    private PicBean propList;
    private PicBean activity;
    private PicBean car;
    private PicBean gameList;
    private PicBean banner;

    public PicBean getActivity() {
        return activity;
    }

    public PicBean getBadge() {
        return badge;
    }

    public PicBean getBanner() {
        return banner;
    }

    public PicBean getCar() {
        return car;
    }

    public PicBean getGame() {
        return game;
    }

    public PicBean getGameList() {
        return gameList;
    }

    public PicBean getGift() {
        return gift;
    }

    public PicBean getPropList() {
        return propList;
    }

    public void setActivity(PicBean activity) {
        this.activity = activity;
    }

    public void setBadge(PicBean badge) {
        this.badge = badge;
    }

    public void setBanner(PicBean banner) {
        this.banner = banner;
    }

    public void setCar(PicBean car) {
        this.car = car;
    }

    public void setGame(PicBean game) {
        this.game = game;
    }

    public void setGameList(PicBean gameList) {
        this.gameList = gameList;
    }

    public void setGift(PicBean gift) {
        this.gift = gift;
    }

    public void setPropList(PicBean propList) {
        this.propList = propList;
    }

    @Override
    public String toString() {
        return "RsvImgEntity{" +
                "badge=" + badge +
                ", game=" + game +
                ", gift=" + gift +
                ", propList=" + propList +
                ", activity=" + activity +
                ", car=" + car +
                ", gameList=" + gameList +
                '}';
    }

    /**
     * Static nested, so it can be created without an RsvImgEntity; version is a String, so
     * ordering versions by plain string comparison puts "10" before "9".
     */
    public static class PicBean {

        private String version;
        /**
         * Null until setPic is called; getPic returns the held list itself, so edits through it
         * change this bean.
         */
        private List<PublicePicBean> pic;

        public List<PublicePicBean> getPic() {
            return pic;
        }

        public String getVersion() {
            return version;
        }

        public void setPic(List<PublicePicBean> pic) {
            this.pic = pic;
        }

        public void setVersion(String version) {
            this.version = version;
        }


        @Override
        public String toString() {
            // version is printed without quotes, unlike picUrl in PublicePicBean, and the list
            // prints through each element's toString.
            return "PicBean{" +
                    "version=" + version +
                    ", pic=" + pic +
                    '}';
        }

        public static class PublicePicBean {

            private String picUrl;
            /**
             * An int that stays 0 until setId runs, so 0 cannot be told apart from an unset id.
             */
            private int id;

            public int getId() {
                return id;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            @Override
            public String toString() {
                return "PublicePicBean{" +
                        "picUrl='" + picUrl + '\'' +
                        ", id=" + id +
                        '}';
            }
        }
    }
}
