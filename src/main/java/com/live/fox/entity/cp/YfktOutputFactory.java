/*
 * Assembles a LotteryCpVO with two tabs by asking YfktMakeImpl for tab indexes 0 and 1, passing
 * the inherited type field as the id flag, then attaching each returned list to its tab.
 */
package com.live.fox.entity.cp;

import android.content.Context;

import com.live.fox.entity.response.LotteryCpVO;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.game.presenter.CpBetMaker;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the two bet tabs of this lottery.
 */
public class YfktOutputFactory extends CpOutputFactory {

    public YfktOutputFactory(String cpGroupName) {
        super(cpGroupName);
    }

    @Override
    public LotteryCpVO getCpVoByType(Context context) {
        LotteryCpVO item = new LotteryCpVO();
        List<MinuteTabItem> tabItems = new ArrayList<>();
        CpBetMaker cpBetMaker = new YfktMakeImpl(context);
        // The bound 2 matches the two indexes the maker handles; a higher index would add a tab
        // the maker leaves untouched, with an empty bet list.
        for (int tabIndex = 0; tabIndex < 2;  tabIndex++) {
            MinuteTabItem tabItem = new MinuteTabItem();
            List<MinuteTabItem> tabList = cpBetMaker.outPut(tabItem,tabIndex,type);
            tabItem.setBetItems(tabList);
            tabItems.add(tabItem);
        }
        item.setTabItems(tabItems);
        return item;
    }

}
