/*
 * Plain data holder for update information: four strings and one int flag, read and written
 * through getters and setters with no checks, so any string field stays null until set.
 */
package com.live.fox.entity;

public class AppUpdate {
    private String channelUrl;
    private String descript;
    private String downUrl;
    /**
     * An int flag that defaults to 0 until set; nothing in this class gives meaning to any of its
     * values.
     */
    private int isUpdate;
    private String version;

    public String getChannelUrl() {
        return channelUrl;
    }

    public String getDescript() {
        return descript;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public String getVersion() {
        return version;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
