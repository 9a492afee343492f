package com.live.fox.entity;

/**
 * A video quality choice: title, hint text and whether it is the current one.
 */
public class HdEntity {
    private String title;
    private String tips;
    private boolean check;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
