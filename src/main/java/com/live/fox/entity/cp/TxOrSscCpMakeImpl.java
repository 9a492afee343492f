/*
 * Fills one tab of a five-ball lottery on demand. outPut titles the tab, sets its tabType and
 * grid, and returns new options made through CpOutputFactory.option, using the given lottery code
 * as type. Tabs 0 and 1 get tabType 1 and the leopard tab gets 0. Positions outside 0 to 2 return
 * an empty list and leave the tab alone.
 */
package com.live.fox.entity.cp;

import android.content.Context;

import com.live.fox.R;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.game.presenter.CpBetMaker;

import java.util.ArrayList;
import java.util.List;

/**
 * Bet options of the five-ball (0 to 9) lotteries: tab 0 the sum of the five balls (big, small,
 * single, double and their pairs), tab 1 dragon/tiger (first ball against last), tab 2 leopard
 * (first three balls alike).
 */
public class TxOrSscCpMakeImpl implements CpBetMaker {
    private final Context context;

    public TxOrSscCpMakeImpl(Context context) {
        this.context = context;
    }

    @Override
    public List<MinuteTabItem> outPut(MinuteTabItem tab, int position, String type) {
        List<MinuteTabItem> items = new ArrayList<>();
        if (position == 0) {
            // The title goes first: every option id embeds it.
            tab.setTabTitle(context.getString(R.string.mix));
            tab.tabType = 1;
            int[] titles = {R.string.big, R.string.small, R.string.single, R.string.doubles,
                    R.string.bigSingle, R.string.smallSingle, R.string.bigDouble, R.string.smallDouble};
            String[] chinese = {"大", "小", "单", "双", "大单", "小单", "大双", "小双"};
            for (int i = 0; i < titles.length; i++) {
                // The first four single bets pay 1.97 and the four paired bets pay 3.75. For
                // example, i = 4 gives bigSingle with id 5 and odds 3.75.
                items.add(CpOutputFactory.option(tab, type, i + 1, context.getString(titles[i]),
                        chinese[i], i < 4 ? 1.97 : 3.75, "ZH", "总和"));
            }
            tab.setSpanCount(4);
            tab.setSpace(18);
        } else if (position == 1) {
            tab.setTabTitle(context.getString(R.string.dragons));
            tab.tabType = 1;
            // Dragon and tiger share code LH and odds 2.18, and are told apart only by ids 1 and
            // 2.
            items.add(CpOutputFactory.option(tab, type, 1, context.getString(R.string.dragons),
                    "龙", 2.18, "LH", "龙虎"));
            items.add(CpOutputFactory.option(tab, type, 2, context.getString(R.string.tiger),
                    "虎", 2.18, "LH", "龙虎"));
            tab.setSpanCount(2);
            tab.setSpace(18);
        } else if (position == 2) {
            tab.setTabTitle(context.getString(R.string.leopard));
            tab.tabType = 0;
            items.add(CpOutputFactory.option(tab, type, 1, context.getString(R.string.leopard),
                    "豹子", 90, "BZ", "豹子"));
            // A single option fills the row. There is no setSpace call here, so the tab keeps
            // whatever space it already had.
            tab.setSpanCount(1);
        }
        return items;
    }
}
