package com.live.fox.entity.cp;

import android.content.Context;

import com.live.fox.entity.response.LotteryCpVO;
import com.live.fox.entity.response.MinuteTabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Bet tabs of the 11-choose-5 lotteries: pick any 2, 3, 4 or 5 of the numbers 01 to 11. Each tab
 * has a limit, the exact count of numbers a bet must pick, and its type tells the tabs apart.
 */
public class Jx11OutputFactory extends CpOutputFactory {
    private static final String[] TITLES = {"任选二", "任选三", "任选四", "任选五"};
    private static final double[] ODDS = {3, 9.5, 39, 270};

    public Jx11OutputFactory(String type) {
        super(type);
    }

    @Override
    public LotteryCpVO getCpVoByType(Context context) {
        List<MinuteTabItem> tabs = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            MinuteTabItem tab = new MinuteTabItem();
            tab.setTabTitle(TITLES[i]);
            tab.tabType = i;
            tab.type = "R" + (i + 2);
            tab.setLimit(i + 2);
            List<MinuteTabItem> items = new ArrayList<>();
            for (int n = 1; n <= 11; n++) {
                String title = n < 10 ? "0" + n : String.valueOf(n);
                items.add(option(tab, type, n, title, title, ODDS[i], tab.type, TITLES[i]));
            }
            tab.setBetItems(items);
            tab.setSpanCount(6);
            tab.setSpace(8);
            tabs.add(tab);
        }
        LotteryCpVO vo = new LotteryCpVO();
        vo.setTabItems(tabs);
        return vo;
    }
}
