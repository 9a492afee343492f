/*
 * Fills one tab of the six-mark lottery on demand. outPut sets the tab's title, tabType and grid,
 * and returns new options built through CpOutputFactory.option, each with a localized title and a
 * fixed Chinese name. Positions other than 0 and 1 give an empty list and leave the tab as it was.
 */
package com.live.fox.entity.cp;

import android.content.Context;

import com.live.fox.R;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.game.presenter.CpBetMaker;

import java.util.ArrayList;
import java.util.List;

/**
 * Bet options of the six-mark lottery (numbers 1 to 49): tab 0 the special number big, small,
 * single or double, tab 1 its colour wave.
 */
public class LHCMakeImpl implements CpBetMaker {
    private final Context context;

    public LHCMakeImpl(Context context) {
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
                // Ids 1 to 4 follow the array order, so big is 1 and double is 4. All four pay
                // 1.97 under code TMLM.
                items.add(CpOutputFactory.option(tab, type, i + 1, context.getString(titles[i]),
                        chinese[i], 1.97, "TMLM", "特码两面"));
            }
            tab.setSpanCount(4);
            tab.setSpace(18);
        } else if (position == 1) {
            // All three waves share the code SB, so only ids 1 to 3 tell them apart. Red pays 2.8
            // and the other two pay 2.9.
            tab.setTabTitle(context.getString(R.string.colorWave));
            tab.tabType = 1;
            // Red holds 17 of the 49 numbers, blue and green 16 each.
            items.add(CpOutputFactory.option(tab, type, 1, context.getString(R.string.redWave),
                    "红波", 2.8, "SB", "色波"));
            items.add(CpOutputFactory.option(tab, type, 2, context.getString(R.string.blueWave),
                    "蓝波", 2.9, "SB", "色波"));
            items.add(CpOutputFactory.option(tab, type, 3, context.getString(R.string.greenWave),
                    "绿波", 2.9, "SB", "色波"));
            tab.setSpanCount(3);
            tab.setSpace(26);
        }
        return items;
    }
}
