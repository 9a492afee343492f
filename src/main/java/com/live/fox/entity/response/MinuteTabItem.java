package com.live.fox.entity.response;

import java.util.List;

/**
 * A lottery bet tab or one bet option inside a tab; the same class serves both. A tab has a
 * tabTitle, a grid layout (spanCount, space), an optional pick limit and its options in betItems
 * (LuckyCP tabs keep them in items). An option has a title, odds and the server codes type and
 * type_text; the public fields carry the user's choice (check, betMoney, mutiple) and the numbers
 * typed for the Vietnam lottery (heNum, betCount, betAmount).
 */
public class MinuteTabItem {
    /** Chinese name of the lottery being played, shared by the open bet dialogs. */
    public static String lotteryTitle;

    public boolean check;
    public boolean hncheck;
    public int mutiple = 1;
    public String betMoney;
    public String name;
    public String type;
    public String type_text;
    public String type_text_show;
    public int tabType;

    private String id;
    private String title;
    private String chineseTitle;
    private String titleType;
    private String tabTitle;
    private double odds;
    private int index;
    private int spanCount;
    private int space;
    private Integer limit;
    private List<MinuteTabItem> items;
    private List<MinuteTabItem> betItems;
    private String heNum;
    private int betCount;
    private int betAmount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setChineseTitle(String chineseTitle) {
        this.chineseTitle = chineseTitle;
    }

    /** Fixed (Chinese) name of the option, the same in every locale, e.g. 大 or 龙. */
    public String getTitleType() {
        return titleType;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    public double getOdds() {
        return odds;
    }

    public void setOdds(double odds) {
        this.odds = odds;
    }

    /** Position (tab) the option bets on, for lotteries whose tabs are ball positions. */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setSpace(int space) {
        this.space = space;
    }

    /** How many options of this tab must be picked together; null means no limit. */
    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public List<MinuteTabItem> getItems() {
        return items;
    }

    public void setItems(List<MinuteTabItem> items) {
        this.items = items;
    }

    public List<MinuteTabItem> getBetItems() {
        return betItems;
    }

    public void setBetItems(List<MinuteTabItem> betItems) {
        this.betItems = betItems;
    }

    public void setType_text_show(String type_text_show) {
        this.type_text_show = type_text_show;
    }

    public String getHeNum() {
        return heNum;
    }

    public void setHeNum(String heNum) {
        this.heNum = heNum;
    }

    public int getBetCount() {
        return betCount;
    }

    public void setBetCount(int betCount) {
        this.betCount = betCount;
    }

    public int getBetAmount() {
        return betAmount;
    }

    public void setBetAmount(int betAmount) {
        this.betAmount = betAmount;
    }

    @Override
    public String toString() {
        return "MinuteTabItem{id='" + id + "', title='" + title + "', chineseTitle='" + chineseTitle
                + "', titleType='" + titleType + "', index=" + index + ", odds=" + odds + ", type='" + type
                + "', type_text='" + type_text + "', betMoney='" + betMoney + "', mutiple=" + mutiple
                + ", heNum='" + heNum + "', betCount=" + betCount + "}";
    }
}
