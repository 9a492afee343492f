package com.live.fox.entity.cp;

import android.content.Context;

import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.game.presenter.CpBetMaker;

import java.util.ArrayList;
import java.util.List;

/**
 * Bet options of the fish-prawn-crab game (yuxx), three dice with six symbols numbered 1 to 6 in
 * the order FMinuteAdapter draws them. Tab 0 bets on one symbol, tab 1 on a symbol shown twice,
 * tab 2 on two different symbols (the 15 pairs in FMinuteAdapter's order). Titles list the
 * symbol numbers, comma separated.
 */
public class FFMakeImpl implements CpBetMaker {

    public FFMakeImpl(Context context) {
    }

    @Override
    public List<MinuteTabItem> outPut(MinuteTabItem tab, int position, String type) {
        List<MinuteTabItem> items = new ArrayList<>();
        tab.tabType = position;
        if (position == 0) {
            tab.setTabTitle("单骰");
            for (int a = 1; a <= 6; a++) {
                items.add(CpOutputFactory.option(tab, type, a, String.valueOf(a),
                        String.valueOf(a), 1.97, "DS", "单骰"));
            }
        } else if (position == 1) {
            tab.setTabTitle("对子");
            for (int a = 1; a <= 6; a++) {
                String title = a + "," + a;
                items.add(CpOutputFactory.option(tab, type, a, title, title, 12, "DZ", "对子"));
            }
        } else if (position == 2) {
            tab.setTabTitle("双骰");
            int n = 0;
            for (int a = 1; a <= 6; a++) {
                for (int b = a + 1; b <= 6; b++) {
                    String title = a + "," + b;
                    items.add(CpOutputFactory.option(tab, type, ++n, title, title, 6, "SS", "双骰"));
                }
            }
        }
        if (!items.isEmpty()) {
            tab.setSpanCount(3);
            tab.setSpace(18);
        }
        return items;
    }
}
