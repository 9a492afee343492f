/*
 * Turns a tab index into that tab's list of bet items and, along the way, fills in the passed tab
 * item's title, tabType, span count and spacing. Index 0 yields ten items titled 1 to 10, each
 * with odds 9.7 and type GJ. Index 1 yields four items whose titles come from string resources,
 * with type DXDS and odds alternating 1.78 and 2.16. Each item id joins the caller's flag, the
 * localized tab title and a 1-based position with hyphens. Any other index returns an empty list
 * and leaves the tab item untouched.
 */
package com.live.fox.entity.cp;

import android.content.Context;

import com.live.fox.R;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.game.presenter.CpBetMaker;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the bet items of each tab: tab 0 guesses the champion, tab 1 bets big/small/odd/even.
 */
public class YfktMakeImpl implements CpBetMaker {
    /**
     * Used only to look up localized strings; outPut calls getString on it for both tabs, so it
     * must not be null.
     */
    private Context context;

    public YfktMakeImpl(Context context){
        this.context = context;
    }

    /**
     * Mutates item before returning, so callers should read its title and layout settings after
     * this call; the returned list is new on each call and is not attached to item here.
     */
    @Override
    public List<MinuteTabItem> outPut(MinuteTabItem item, int index,String flag) {
        List<MinuteTabItem> list = new ArrayList<>();
        if(index == 0) {
            // The title must be set before any id is built, because each id reads it back through
            // getTabTitle; with no title set, string concatenation would put the text null into
            // every id.
            item.setTabTitle(context.getString(R.string.guessChampion));
            item.tabType = 0;
            MinuteTabItem t01 = new MinuteTabItem();
            t01.setTitle("1");
            t01.setOdds(9.7);
            t01.type_text = "猜冠军";
            t01.type = "GJ";
            // For example, flag A and a title resolving to B give A-B-1 here and A-B-10 for the
            // last item, so ids differ between tabs only through their titles.
            t01.setId(flag+"-"+item.getTabTitle()+"-1");

            list.add(t01);
            MinuteTabItem t02 = new MinuteTabItem();
            t02.setTitle("2");
            t02.setOdds(9.7);
            t02.type_text = "猜冠军";
            t02.type = "GJ";
            t02.setId(flag+"-"+item.getTabTitle()+"-2");
            list.add(t02);
            MinuteTabItem t03 = new MinuteTabItem();
            t03.setTitle("3");
            t03.setOdds(9.7);
            t03.type_text = "猜冠军";
            t03.type = "GJ";
            t03.setId(flag+"-"+item.getTabTitle()+"-3");
            list.add(t03);
            MinuteTabItem t04 = new MinuteTabItem();
            t04.setTitle("4");
            t04.setOdds(9.7);
            t04.type_text = "猜冠军";
            t04.type = "GJ";
            t04.setId(flag+"-"+item.getTabTitle()+"-4");

            list.add(t04);
            MinuteTabItem t05 = new MinuteTabItem();
            t05.setTitle("5");
            t05.setOdds(9.7);
            t05.type_text = "猜冠军";
            t05.type = "GJ";
            t05.setId(flag+"-"+item.getTabTitle()+"-5");

            list.add(t05);
            MinuteTabItem t06 = new MinuteTabItem();
            t06.setTitle("6");
            t06.setOdds(9.7);
            t06.type_text = "猜冠军";
            t06.type = "GJ";
            t06.setId(flag+"-"+item.getTabTitle()+"-6");

            list.add(t06);
            MinuteTabItem t07 = new MinuteTabItem();
            t07.setTitle("7");
            t07.setOdds(9.7);
            t07.type_text = "猜冠军";
            t07.type = "GJ";
            t07.setId(flag+"-"+item.getTabTitle()+"-7");
            list.add(t07);
            MinuteTabItem t08 = new MinuteTabItem();
            t08.setTitle("8");
            t08.setOdds(9.7);
            t08.type_text = "猜冠军";
            t08.type = "GJ";
            t08.setId(flag+"-"+item.getTabTitle()+"-8");
            list.add(t08);
            MinuteTabItem t09 = new MinuteTabItem();
            t09.setTitle("9");
            t09.setOdds(9.7);
            t09.type_text = "猜冠军";
            t09.type = "GJ";
            t09.setId(flag+"-"+item.getTabTitle()+"-9");
            list.add(t09);

            MinuteTabItem t10 = new MinuteTabItem();
            t10.setTitle("10");
            t10.setOdds(9.7);
            t10.type_text = "猜冠军";
            t10.type = "GJ";
            t10.setId(flag+"-"+item.getTabTitle()+"-10");
            list.add(t10);
            // Ten items with a span count of 5; tab 1 below uses 4 for its four items.
            item.setSpanCount(5);
            item.setSpace(8);
        }else if(index == 1) {
            // Same ordering rule as tab 0: the title set here is part of every id below.
            item.setTabTitle(context.getString(R.string.GuanyaXiaoshuang));
            item.tabType = 1;
            MinuteTabItem t01 = new MinuteTabItem();
            t01.setTitle(context.getString(R.string.big));
            // Odds alternate between the pairs: entries 1 and 3 pay 1.78, entries 2 and 4 pay
            // 2.16.
            t01.setOdds(1.78);
            t01.type_text = "大小单双-冠亚";
            t01.type = "DXDS";
            t01.setId(flag+"-"+item.getTabTitle()+"-1");
            list.add(t01);
            MinuteTabItem t02 = new MinuteTabItem();
            t02.setTitle(context.getString(R.string.small));
            t02.setOdds(2.16);
            t02.type_text = "大小单双-冠亚";
            t02.type = "DXDS";
            t02.setId(flag+"-"+item.getTabTitle()+"-2");
            list.add(t02);
            MinuteTabItem t03 = new MinuteTabItem();
            t03.setTitle(context.getString(R.string.single));
            t03.setOdds(1.78);
            t03.type_text = "大小单双-冠亚";
            t03.type = "DXDS";
            t03.setId(flag+"-"+item.getTabTitle()+"-3");
            list.add(t03);
            MinuteTabItem t04 = new MinuteTabItem();
            t04.setTitle(context.getString(R.string.doubles));
            t04.setOdds(2.16);
            t04.type_text = "大小单双-冠亚";
            t04.type = "DXDS";
            t04.setId(flag+"-"+item.getTabTitle()+"-4");
            list.add(t04);

            item.setSpanCount(4);
            item.setSpace(18);
        }
        return list;
    }
}
