/*
 * Describes one function entry: an image resource id, an optional small resource id, a
 * description, a title and a color value. Three constructors fill different subsets, and any field
 * a constructor skips stays 0 or null; for example, the three-argument form leaves resSmall at 0
 * and colorRes at null.
 */
package com.live.fox.entity;

import java.io.Serializable;

public class FunctionItem implements Serializable {

    private int resId;
    private int resSmall;
    private String des, title;
    /**
     * Public, set by no constructor and without accessors, so it stays 0 unless a caller assigns
     * it directly.
     */
    public int circleBg;
    /**
     * Public with no getter; callers read the field directly.
     */
    public String colorRes;

    public FunctionItem(int resId, int resSmall, String des, String title, String colorRes) {
        this.resId = resId;
        this.resSmall = resSmall;
        this.des = des;
        this.title = title;
        this.colorRes = colorRes;
    }

    public FunctionItem(int resId, String des, String title) {
        this.resId = resId;
        this.des = des;
        this.title = title;
    }

    public FunctionItem(int resId, String des, String title, String colorRes) {
        this.resId = resId;
        this.des = des;
        this.title = title;
        this.colorRes = colorRes;
    }

    public String getDes() {
        return des;
    }

    public int getResId() {
        return resId;
    }

    public int getResSmall() {
        return resSmall;
    }

    public String getTitle() {
        return title;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setResSmall(int resSmall) {
        this.resSmall = resSmall;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
