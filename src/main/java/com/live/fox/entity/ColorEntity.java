package com.live.fox.entity;

public class ColorEntity {
    String color;
    int id;
    int styleId;
    /**
     * styleBg, styleBgType and styleImg are plain ints with no range checks, and they default to 0
     * when unset.
     */
    int styleBg;
    int styleBgType;
    int styleImg;
    boolean checkColor;
    boolean checkStyle;

    public String getColor() {
        return color;
    }

    public int getId() {
        return id;
    }

    public int getStyleBg() {
        return styleBg;
    }

    public int getStyleBgType() {
        return styleBgType;
    }

    public int getStyleId() {
        return styleId;
    }

    public int getStyleImg() {
        return styleImg;
    }

    public boolean isCheckColor() {
        return checkColor;
    }

    public boolean isCheckStyle() {
        return checkStyle;
    }

    public void setCheckColor(boolean checkColor) {
        this.checkColor = checkColor;
    }

    public void setCheckStyle(boolean checkStyle) {
        this.checkStyle = checkStyle;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStyleBg(int styleBg) {
        this.styleBg = styleBg;
    }

    public void setStyleBgType(int styleBgType) {
        this.styleBgType = styleBgType;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public void setStyleImg(int styleImg) {
        this.styleImg = styleImg;
    }
}
