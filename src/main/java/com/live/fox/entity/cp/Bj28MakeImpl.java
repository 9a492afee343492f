/*
 * Builds the bet options for the three tabs of the bj28 game, one tab per call. Given a tab index
 * from 0 to 2, it sets the title, tabType, grid span count and spacing on the tab item it is
 * passed, then returns new option items with fixed odds. Each option's id is built from the game
 * type, the tab title just set and a 1-based index. Any other index leaves the tab untouched and
 * returns an empty list. The context is used only to read string resources.
 */
package com.live.fox.entity.cp;

import android.content.Context;

import com.live.fox.R;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.game.presenter.CpBetMaker;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state besides the context, so one instance can build all three tabs in turn, as
 * Bj28OutputFactory does.
 */
public class Bj28MakeImpl implements CpBetMaker {
    /**
     * Used only to resolve localized titles through getString.
     */
    private final Context context;

    public Bj28MakeImpl(Context context) {
        this.context = context;
    }

    /**
     * Changes tabItem as a side effect and returns a new list. Position 0 yields ten options,
     * position 1 yields three and position 2 yields one.
     */
    @Override
    public List<MinuteTabItem> outPut(MinuteTabItem tabItem, int position, String type) {
        List<MinuteTabItem> items = new ArrayList<>();
        if (position == 0) {
            // The title must be set before the items are built, because every id below reads it
            // back through getTabTitle. Moving this line later would put the tab's earlier title
            // into the ids.
            tabItem.setTabTitle(context.getString(R.string.mix));
            tabItem.tabType = 1;

            MinuteTabItem item0 = new MinuteTabItem();
            item0.setTitle(context.getString(R.string.big));
            item0.setChineseTitle("大");
            // Single-attribute picks in this tab share odds 1.97, the paired picks below use 3.55
            // or 3.75, and the two extreme picks use 10.
            item0.setOdds(1.97);
            item0.type_text = "混合";
            // type and type_text are the same for every item of a tab: "1" here, "2" for position
            // 1 and "3" for position 2.
            item0.type = "1";
            // Ids follow type-title-index with an index unique within the tab, e.g. type "bj28"
            // with tab title T gives "bj28-T-1" here and up to "bj28-T-10" for the last option.
            item0.setId(type + "-" + tabItem.getTabTitle() + "-" + 1);
            items.add(item0);

            MinuteTabItem item1 = new MinuteTabItem();
            item1.setTitle(context.getString(R.string.small));
            item1.setChineseTitle("小");
            item1.setOdds(1.97);
            item1.type_text = "混合";
            item1.type = "1";
            item1.setId(type + "-" + tabItem.getTabTitle() + "-" + 2);
            items.add(item1);

            MinuteTabItem item2 = new MinuteTabItem();
            item2.setTitle(context.getString(R.string.single));
            item2.setChineseTitle("单");
            item2.setOdds(1.97);
            item2.type_text = "混合";
            item2.type = "1";
            item2.setId(type + "-" + tabItem.getTabTitle() + "-" + 3);
            items.add(item2);

            MinuteTabItem item3 = new MinuteTabItem();
            item3.setTitle(context.getString(R.string.doubles));
            item3.setChineseTitle("双");
            item3.setOdds(1.97);
            item3.type_text = "混合";
            item3.type = "1";
            item3.setId(type + "-" + tabItem.getTabTitle() + "-" + 4);
            items.add(item3);

            MinuteTabItem item4 = new MinuteTabItem();
            item4.setTitle(context.getString(R.string.bigSingle));
            item4.setChineseTitle("大单");
            item4.setOdds(3.75);
            item4.type_text = "混合";
            item4.type = "1";
            item4.setId(type + "-" + tabItem.getTabTitle() + "-" + 5);
            items.add(item4);

            MinuteTabItem item5 = new MinuteTabItem();
            item5.setTitle(context.getString(R.string.smallSingle));
            item5.setChineseTitle("小单");
            item5.setOdds(3.55);
            item5.type_text = "混合";
            item5.type = "1";
            item5.setId(type + "-" + tabItem.getTabTitle() + "-" + 6);
            items.add(item5);

            MinuteTabItem item6 = new MinuteTabItem();
            item6.setTitle(context.getString(R.string.bigDouble));
            item6.setChineseTitle("大双");
            item6.setOdds(3.55);
            item6.type_text = "混合";
            item6.type = "1";
            item6.setId(type + "-" + tabItem.getTabTitle() + "-" + 7);
            items.add(item6);

            MinuteTabItem item7 = new MinuteTabItem();
            item7.setTitle(context.getString(R.string.smallDouble));
            item7.setChineseTitle("小双");
            item7.setOdds(3.75);
            item7.type_text = "混合";
            item7.type = "1";
            item7.setId(type + "-" + tabItem.getTabTitle() + "-" + 8);
            items.add(item7);

            MinuteTabItem item8 = new MinuteTabItem();
            item8.setTitle(context.getString(R.string.biggest));
            item8.setChineseTitle("极大");
            item8.setOdds(10);
            item8.type_text = "混合";
            item8.type = "1";
            item8.setId(type + "-" + tabItem.getTabTitle() + "-" + 9);
            items.add(item8);

            MinuteTabItem item9 = new MinuteTabItem();
            item9.setTitle(context.getString(R.string.smallest));
            item9.setChineseTitle("极小");
            item9.setOdds(10);
            item9.type_text = "混合";
            item9.type = "1";
            item9.setId(type + "-" + tabItem.getTabTitle() + "-" + 10);
            items.add(item9);
            // Four options per grid row, so the ten options here fill two full rows plus two more.
            tabItem.setSpanCount(4);
            tabItem.setSpace(18);
        } else if (position == 1) {
            tabItem.setTabTitle(context.getString(R.string.colorWave));
            // Same tabType as position 0; only the position 2 tab uses 0.
            tabItem.tabType = 1;
            MinuteTabItem item0 = new MinuteTabItem();
            item0.setTitle(context.getString(R.string.greenWave));
            item0.setChineseTitle("绿波");
            // All three colour options share odds 2.97 and differ only in title, Chinese label and
            // id index.
            item0.setOdds(2.97);
            item0.type_text = "色波";
            item0.type = "2";
            item0.setId(type + "-" + tabItem.getTabTitle() + "-" + 1);
            items.add(item0);
            MinuteTabItem item1 = new MinuteTabItem();
            item1.setTitle(context.getString(R.string.blueWave));
            item1.setChineseTitle("蓝波");
            item1.setOdds(2.97);
            item1.type_text = "色波";
            item1.type = "2";
            item1.setId(type + "-" + tabItem.getTabTitle() + "-" + 2);
            items.add(item1);
            MinuteTabItem item2 = new MinuteTabItem();
            item2.setTitle(context.getString(R.string.redWave));
            item2.setChineseTitle("红波");
            item2.setOdds(2.97);
            item2.type_text = "色波";
            item2.type = "2";
            item2.setId(type + "-" + tabItem.getTabTitle() + "-" + 3);
            items.add(item2);
            tabItem.setSpanCount(4);
            tabItem.setSpace(26);
        } else if (position == 2) {
            tabItem.setTabTitle(context.getString(R.string.leopard));
            // The only tab with tabType 0. Its single option reuses the tab's own title string.
            tabItem.tabType = 0;
            MinuteTabItem item0 = new MinuteTabItem();
            item0.setTitle(context.getString(R.string.leopard));
            item0.setChineseTitle("豹子");
            item0.setOdds(60);
            item0.type_text = "豹子";
            item0.type = "3";
            item0.setId(type + "-" + tabItem.getTabTitle() + "-" + 1);
            items.add(item0);
            // One column for the single option. Unlike the other tabs, no spacing is set, so the
            // tab keeps whatever spacing it already had.
            tabItem.setSpanCount(1);
        }

        // Empty when position is not 0, 1 or 2.
        return items;
    }
}
