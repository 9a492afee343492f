/*
 * Builds the bet layout for the "yuxx" code chosen by CpFactory. Three new tabs for positions 0 to
 * 2 are passed in turn to one FFMakeImpl, which fills each tab and returns its options. The tabs
 * are then wrapped, in order, in a LotteryCpVO.
 */
package com.live.fox.entity.cp;

import android.content.Context;

import com.live.fox.entity.response.LotteryCpVO;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.game.presenter.CpBetMaker;

import java.util.ArrayList;
import java.util.List;

public class FFOutputFactory extends CpOutputFactory {
    public FFOutputFactory(String type) {
        super(type);
    }

    @Override
    public LotteryCpVO getCpVoByType(Context context) {
        LotteryCpVO lotteryCpVO = new LotteryCpVO();
        List<MinuteTabItem> tabs = new ArrayList<>();
        CpBetMaker cpBetMaker = new FFMakeImpl(context);
        for (int i = 0; i < 3; i++) {
            MinuteTabItem tabItem = new MinuteTabItem();
            // Each tab is passed in empty, so the maker can set its fields in the same call that
            // returns its items.
            tabItem.setBetItems(cpBetMaker.outPut(tabItem, i, type));
            tabs.add(tabItem);
        }
        lotteryCpVO.setTabItems(tabs);
        return lotteryCpVO;
    }
}
