/*
 * Holds one row of a tabbed result list: a tab label and its int position, an issue string, a
 * result reward string, an int result type and a point string, each read and written through plain
 * accessors with no checks. As a PullStickyItem it reports a fixed item type.
 */
package com.live.fox.entity;

public class LudanEntity implements PullStickyItem {

    private int tabIndex;
    private String tab;
    private String issue;
    private String resultReward;
    private int resultType;
    private String pointString;

    public String getIssue() {
        return issue;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    public String getPointString() {
        return pointString;
    }

    public String getResultReward() {
        return resultReward;
    }

    public int getResultType() {
        return resultType;
    }

    public String getTab() {
        return tab;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public void setPointString(String pointString) {
        this.pointString = pointString;
    }

    public void setResultReward(String resultReward) {
        this.resultReward = resultReward;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }


}
