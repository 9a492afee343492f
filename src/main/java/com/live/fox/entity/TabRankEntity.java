/*
 * Pairs a tab type string with a list of Rank entries, both passed to the only constructor.
 */
package com.live.fox.entity;

import java.util.List;

public class TabRankEntity {
    String tabType;
    List<Rank> ranks;

    public TabRankEntity(String tabType, List<Rank> ranks) {
        this.tabType = tabType;
        this.ranks = ranks;
    }

    public List<Rank> getRanks() {
        return ranks;
    }

    public String getTabType() {
        return tabType;
    }

    public void setRanks(List<Rank> ranks) {
        this.ranks = ranks;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    @Override
    public String toString() {
        // The ranks part comes from the list's own toString, so each Rank is printed by its own
        // toString; a null list prints as ranks=null.
        return "TabRankEntity{" +
                "tabType='" + tabType + '\'' + ", " +
                "ranks=" + ranks +
                '}';
    }
}
