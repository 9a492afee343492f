package com.live.fox.entity;

/**
 * An advert or banner entry from the server. type tells where it is shown
 * (1/11 home banner, 2 banner, 3 notice, 4-7 live room, 8 game banner, 9 withdraw page);
 * openWay 1 opens jumpUrl outside.
 */
public class Advert {
    private int type;
    private String id;
    private String content;
    private String jumpUrl;
    private int openWay;

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getOpenWay() {
        return openWay;
    }
}
