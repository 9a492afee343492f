/*
 * Holds one activity entry: a link, an int id, an int sign state and a title, each read and
 * written through a getter and setter that do no checks.
 */
package com.live.fox.entity;

public class ActivityEntity {

    private String activityLink;
    private int activityId;
    /**
     * It is a raw int with no constants or range checks here, and it reads 0 until set.
     */
    private int signState;
    private String title;

    public String getActivityLink() {
        return activityLink;
    }

    public void setActivityLink(String activityLink) {
        this.activityLink = activityLink;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getSignState() {
        return signState;
    }

    public void setSignState(int signState) {
        this.signState = signState;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
