/*
 * Mutable holder for three lists of Rank entries; each setter stores the caller's list reference
 * directly, without copying, and each field stays null until set.
 */
package com.live.fox.entity;

import java.util.List;

public class AnchorRank {
    private List<Rank> allList;//总排序
    private List<Rank> dayList;//日排序
    private List<Rank> guardList;//守护排序

    public List<Rank> getAllList() {
        return allList;
    }

    public List<Rank> getDayList() {
        return dayList;
    }

    public List<Rank> getGuardList() {
        return guardList;
    }

    public void setAllList(List<Rank> allList) {
        this.allList = allList;
    }

    public void setDayList(List<Rank> dayList) {
        this.dayList = dayList;
    }

    public void setGuardList(List<Rank> guardList) {
        this.guardList = guardList;
    }
}
