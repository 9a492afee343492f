/*
 * Builds the option list for one tab of a three-dice lottery on demand. outPut takes a tab
 * position, sets the title, tabType and grid on the tab passed in, and returns new options made
 * through CpOutputFactory.option, using the given lottery code as type. Any position other than 0,
 * 1 or 2 returns an empty list and leaves the tab untouched.
 */
package com.live.fox.entity.cp;

import android.content.Context;

import com.live.fox.R;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.game.presenter.CpBetMaker;

import java.util.ArrayList;
import java.util.List;

/**
 * Bet options of the three-dice lotteries (kuai 3): tab 0 the sum big, small, single or double,
 * tab 1 the sum itself (4 to 17), tab 2 a triple, either a given face (titles "1" to "6") or any.
 */
public class GxksMakeImpl implements CpBetMaker {
    /** Odds of the sums 4 to 17; the rarer a sum, the higher. */
    private static final double[] SUM_ODDS = {50, 18, 14, 12, 8, 6, 6, 6, 6, 8, 12, 14, 18, 50};

    private final Context context;

    public GxksMakeImpl(Context context) {
        this.context = context;
    }

    @Override
    public List<MinuteTabItem> outPut(MinuteTabItem tab, int position, String type) {
        List<MinuteTabItem> items = new ArrayList<>();
        if (position == 0) {
            tab.setTabTitle(context.getString(R.string.mix));
            tab.tabType = 1;
            int[] titles = {R.string.big, R.string.small, R.string.single, R.string.doubles};
            String[] chinese = {"大", "小", "单", "双"};
            for (int i = 0; i < titles.length; i++) {
                items.add(CpOutputFactory.option(tab, type, i + 1, context.getString(titles[i]),
                        chinese[i], 1.97, "DXDS", "大小单双"));
            }
            tab.setSpanCount(4);
            tab.setSpace(18);
        } else if (position == 1) {
            tab.setTabTitle("和值");
            tab.tabType = 1;
            // Option ids run 1 to 14 and the odds index runs 0 to 13. For example, sum 4 gives id
            // 1 and SUM_ODDS[0] = 50, and sum 10 gives id 7 and odds 6.
            for (int sum = 4; sum <= 17; sum++) {
                items.add(CpOutputFactory.option(tab, type, sum - 3, String.valueOf(sum),
                        String.valueOf(sum), SUM_ODDS[sum - 4], "HZ", "和值"));
            }
            tab.setSpanCount(4);
            tab.setSpace(8);
        } else if (position == 2) {
            tab.setTabTitle(context.getString(R.string.leopard));
            tab.tabType = 0;
            for (int face = 1; face <= 6; face++) {
                items.add(CpOutputFactory.option(tab, type, face, String.valueOf(face),
                        String.valueOf(face), 180, "BZ", "豹子"));
            }
            // The any-triple option takes id 7, after the six faces. It pays 30, a sixth of the
            // 180 that a named face pays.
            items.add(CpOutputFactory.option(tab, type, 7, context.getString(R.string.leopard),
                    "通选", 30, "BZTX", "豹子通选"));
            tab.setSpanCount(3);
            tab.setSpace(18);
        }
        return items;
    }
}
