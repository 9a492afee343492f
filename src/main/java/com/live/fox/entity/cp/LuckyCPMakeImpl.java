/*
 * Builds the tabs of a ten-position lottery bet menu. outPut takes an empty tab and an index from
 * 0 to 9, then sets the tab's localized title, tabType and span count and attaches a generated
 * option list: getBigsmall for indexes 0 to 4 and getDTiger for 5 to 9. Both helpers copy the
 * tab's title into each option and into its id, so the title has to be set on the tab before they
 * run. Odds come from the two prize strings passed in, parsed again for every option.
 */
package com.live.fox.entity.cp;

import android.content.Context;

import com.live.fox.R;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.game.presenter.LuckyCpBetMaker;

import java.util.ArrayList;
import java.util.List;

public class LuckyCPMakeImpl implements LuckyCpBetMaker {

    /**
     * Used only to resolve the localized titles of tabs and options through getString.
     */
    private Context context;

    public LuckyCPMakeImpl(Context context) {
        this.context = context;
    }

    /**
     * Returns six options in fixed order: big, small, single and double with type "HE" and odds
     * from bshprize, then dragon and tiger with type "LH" and odds from lhhprize. Ids end in -1 to
     * -6 by position; with type "T" and tab title "X" the first id is "T-X-1". A null or
     * non-numeric prize string makes Double.parseDouble throw, so no list is returned.
     */
    private List<MinuteTabItem> getBigsmall(MinuteTabItem minuteTabItem, int index, String type ,String bshprize ,String lhhprize) {
        List<MinuteTabItem> items = new ArrayList<>();


        MinuteTabItem item0 = new MinuteTabItem();
        item0.setIndex(index);
        item0.setTitle(context.getString(R.string.big));
        // The title type is a fixed label that stays the same in every locale, unlike the title
        // read from resources just above.
        item0.setTitleType("大");
        item0.setOdds(Double.parseDouble(bshprize));
        item0.type="HE";
        item0.type_text="和值";
        // Every option built here and in getDTiger carries this same name value, whatever type or
        // tab is passed in.
        item0.name="xyft";
        item0.setTabTitle(minuteTabItem.getTabTitle());
        // The id embeds the localized tab title, so the same option gets a different id when the
        // app runs in another language.
        item0.setId(type + "-" + minuteTabItem.getTabTitle() + "-1");
        items.add(item0);

        MinuteTabItem item1 = new MinuteTabItem();
        item1.setIndex(index);
        item1.setTitle(context.getString(R.string.small));
        item1.setTitleType("小");

        item1.setOdds(Double.parseDouble(bshprize));
        item1.type="HE";
        item1.type_text="和值";
        item1.name="xyft";
        item1.setTabTitle(minuteTabItem.getTabTitle());
        item1.setId(type + "-" + minuteTabItem.getTabTitle() + "-2");
        items.add(item1);

        MinuteTabItem item2 = new MinuteTabItem();
        item2.setIndex(index);
        item2.setTitle(context.getString(R.string.single));
        item2.setTitleType("单");

        item2.setOdds(Double.parseDouble(bshprize));
        item2.type="HE";
        item2.type_text="和值";
        item2.name="xyft";
        item2.setTabTitle(minuteTabItem.getTabTitle());
        item2.setId(type + "-" + minuteTabItem.getTabTitle() + "-3");
        items.add(item2);

        MinuteTabItem item3 = new MinuteTabItem();
        item3.setIndex(index);
        item3.setTitle(context.getString(R.string.doubles));
        item3.setTitleType("双");

        item3.setOdds(Double.parseDouble(bshprize));
        item3.type="HE";
        item3.type_text="和值";
        item3.name="xyft";
        item3.setTabTitle(minuteTabItem.getTabTitle());
        item3.setId(type + "-" + minuteTabItem.getTabTitle() + "-4");
        items.add(item3);

        MinuteTabItem item4 = new MinuteTabItem();
        item4.setIndex(index);
        item4.setTitle(context.getString(R.string.dragons));
        item4.setTitleType("龙");


        // Dragon and tiger are the only options that use the second prize string, so lhhprize is
        // parsed only for tabs built by getBigsmall.
        item4.setOdds(Double.parseDouble(lhhprize));
        item4.type="LH";
        item4.type_text="龙虎斗";
        item4.name="xyft";
        item4.setTabTitle(minuteTabItem.getTabTitle());
        item4.setId(type + "-" + minuteTabItem.getTabTitle() + "-5");
        items.add(item4);

        MinuteTabItem item5 = new MinuteTabItem();
        item5.setIndex(index);
        item5.setTitle(context.getString(R.string.tiger));
        item5.setTitleType("虎");


        item5.setOdds(Double.parseDouble(lhhprize));
        item5.type="LH";
        item5.type_text="龙虎斗";
        item5.name="xyft";
        item5.setTabTitle(minuteTabItem.getTabTitle());
        item5.setId(type + "-" + minuteTabItem.getTabTitle() + "-6");
        items.add(item5);

        return items;
    }

    /**
     * Returns only the first four options that getBigsmall makes: big, small, single and double.
     * All are typed "HE", use bshprize odds and have ids ending -1 to -4. No dragon or tiger
     * option is built here, which is why there is no lhhprize parameter.
     */
    private List<MinuteTabItem> getDTiger(MinuteTabItem minuteTabItem, int index, String type , String bshprize) {
        List<MinuteTabItem> items = new ArrayList<>();


        MinuteTabItem item0 = new MinuteTabItem();
        item0.setIndex(index);
        item0.setTitle(context.getString(R.string.big));
        item0.setTitleType("大");

        item0.setOdds(Double.parseDouble(bshprize));
        item0.type="HE";
        item0.type_text="和值";
        item0.name="xyft";
        item0.setTabTitle(minuteTabItem.getTabTitle());
        item0.setId(type + "-" + minuteTabItem.getTabTitle() + "-1");
        items.add(item0);

        MinuteTabItem item1 = new MinuteTabItem();
        item1.setIndex(index);
        item1.setTitle(context.getString(R.string.small));
        item1.setTitleType("小");

        item1.setOdds(Double.parseDouble(bshprize));
        item1.type="HE";
        item1.type_text="和值";
        item1.name="xyft";
        item1.setTabTitle(minuteTabItem.getTabTitle());
        item1.setId(type + "-" + minuteTabItem.getTabTitle() + "-2");
        items.add(item1);

        MinuteTabItem item2 = new MinuteTabItem();
        item2.setIndex(index);
        item2.setTitle(context.getString(R.string.single));
        item2.setTitleType("单");

        item2.setOdds(Double.parseDouble(bshprize));
        item2.type="HE";
        item2.type_text="和值";
        item2.name="xyft";
        item2.setTabTitle(minuteTabItem.getTabTitle());
        item2.setId(type + "-" + minuteTabItem.getTabTitle() + "-3");
        items.add(item2);

        MinuteTabItem item3 = new MinuteTabItem();
        item3.setIndex(index);
        item3.setTitle(context.getString(R.string.doubles));
        item3.setTitleType("双");

        item3.setOdds(Double.parseDouble(bshprize));
        item3.type="HE";
        item3.type_text="和值";
        item3.name="xyft";
        item3.setTabTitle(minuteTabItem.getTabTitle());
        item3.setId(type + "-" + minuteTabItem.getTabTitle() + "-4");
        items.add(item3);

        return items;
    }


    /**
     * The index selects the tab: 0 to 4 get six options at span count 3, and 5 to 9 get four
     * options at span count 4. An index outside 0 to 9 matches no case and leaves the tab
     * unchanged. In each case the title is set first because the option builder reads it back for
     * titles and ids.
     */
    @Override
    public List<MinuteTabItem> outPut(MinuteTabItem minuteTabItem, int index, String type,String bshprize,String lhhprize) {
        final ArrayList<MinuteTabItem> items = new ArrayList<>();
        switch (index) {
            case 0:
                minuteTabItem.setTabTitle(context.getString(R.string.game_lucky_guesschampion));
                // tabType is the index itself, so it runs from 0 to 9 across the menu.
                minuteTabItem.tabType = index;
                minuteTabItem.setItems(getBigsmall(minuteTabItem, index, type,bshprize,lhhprize));
                minuteTabItem.setSpanCount(3);
                break;
            case 1:
                minuteTabItem.setTabTitle(context.getString(R.string.game_lucky_runner_up));
                minuteTabItem.tabType = index;
                minuteTabItem.setItems(getBigsmall(minuteTabItem, index, type,bshprize,lhhprize));
                minuteTabItem.setSpanCount(3);
                break;
            case 2:
                minuteTabItem.setTabTitle(context.getString(R.string.game_lucky_third));
                minuteTabItem.tabType = index;
                minuteTabItem.setItems(getBigsmall(minuteTabItem, index, type,bshprize,lhhprize));
                minuteTabItem.setSpanCount(3);
                break;
            case 3:
                minuteTabItem.setTabTitle(context.getString(R.string.game_lucky_fourth));
                minuteTabItem.tabType = index;
                minuteTabItem.setItems(getBigsmall(minuteTabItem, index, type,bshprize,lhhprize));
                minuteTabItem.setSpanCount(3);
                break;
            case 4:
                minuteTabItem.setTabTitle(context.getString(R.string.game_lucky_five));
                minuteTabItem.tabType = index;
                minuteTabItem.setItems(getBigsmall(minuteTabItem, index, type,bshprize,lhhprize));
                minuteTabItem.setSpanCount(3);
                break;
            case 5:
                minuteTabItem.setTabTitle(context.getString(R.string.game_lucky_six));
                minuteTabItem.tabType = index;
                minuteTabItem.setItems(getDTiger(minuteTabItem, index, type,bshprize));
                minuteTabItem.setSpanCount(4);
                break;
            case 6:
                minuteTabItem.setTabTitle(context.getString(R.string.game_lucky_seven));
                minuteTabItem.tabType = index;
                minuteTabItem.setItems(getDTiger(minuteTabItem, index, type,bshprize));
                minuteTabItem.setSpanCount(4);
                break;
            case 7:
                minuteTabItem.setTabTitle(context.getString(R.string.game_lucky_eight));
                minuteTabItem.tabType = index;
                minuteTabItem.setItems(getDTiger(minuteTabItem, index, type,bshprize));
                minuteTabItem.setSpanCount(4);
                break;
            case 8:
                minuteTabItem.setTabTitle(context.getString(R.string.game_lucky_nine));
                minuteTabItem.tabType = index;
                minuteTabItem.setItems(getDTiger(minuteTabItem, index, type,bshprize));
                // 0x1<<2 evaluates to 4, the same span count as the other four-option tabs.
                minuteTabItem.setSpanCount(0x1<<2);
                break;
            case 9:
                minuteTabItem.setTabTitle(context.getString(R.string.game_lucky_ten));
                minuteTabItem.tabType = index;
                minuteTabItem.setItems(getDTiger(minuteTabItem, index, type,bshprize));
                minuteTabItem.setSpanCount(4);
                break;
        }
        return items;
    }
}
