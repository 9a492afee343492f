package com.live.fox.entity.cp;

import android.content.Context;

import com.live.fox.entity.response.LotteryCpVO;
import com.live.fox.entity.response.MinuteTabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Bet tabs of the Vietnam lotteries (yn_hncp, 223, yncp30s). GameModeDialog has three input
 * modes: tens and units digits, typed numbers, and picks on the 00-99 grid. Each tab holds a
 * single bet whose numbers, bet count and amount the dialog fills in when the bet is placed.
 */
public class HNCPOutputFactory extends CpOutputFactory {

    public HNCPOutputFactory(String type) {
        super(type);
    }

    @Override
    public LotteryCpVO getCpVoByType(Context context) {
        List<MinuteTabItem> tabs = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            MinuteTabItem tab = new MinuteTabItem();
            tab.setTabTitle(String.valueOf(i + 1));
            tab.tabType = i;
            List<MinuteTabItem> items = new ArrayList<>();
            items.add(option(tab, type, 1, tab.getTabTitle(), tab.getTabTitle(), 0,
                    String.valueOf(i + 1), type));
            tab.setBetItems(items);
            tabs.add(tab);
        }
        LotteryCpVO vo = new LotteryCpVO();
        vo.setTabItems(tabs);
        return vo;
    }
}
