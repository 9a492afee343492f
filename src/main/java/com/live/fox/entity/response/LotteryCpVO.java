package com.live.fox.entity.response;

import java.util.List;

/**
 * The bet tabs of one lottery, as built by a CpOutputFactory.
 */
public class LotteryCpVO {
    private List<MinuteTabItem> tabItems;

    public List<MinuteTabItem> getTabItems() {
        return tabItems;
    }

    public void setTabItems(List<MinuteTabItem> tabItems) {
        this.tabItems = tabItems;
    }
}
