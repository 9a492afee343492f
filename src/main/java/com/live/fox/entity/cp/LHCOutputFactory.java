/*
 * Builds the bet-menu data for one lottery type as a LotteryCpVO holding two tabs. getCpVoByType
 * makes a fresh LHCMakeImpl with the given Context and asks it to fill the tabs with index 0 and 1
 * in turn. The list each outPut call returns is stored as that tab's bet items.
 */
package com.live.fox.entity.cp;

import android.content.Context;

import com.live.fox.entity.response.LotteryCpVO;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.game.presenter.CpBetMaker;

import java.util.ArrayList;
import java.util.List;

public class LHCOutputFactory extends CpOutputFactory {

    public LHCOutputFactory(String type) {
        super(type);
    }

    @Override
    public LotteryCpVO getCpVoByType(Context context) {
        LotteryCpVO lotteryCpVO = new LotteryCpVO();
        List<MinuteTabItem> betItems = new ArrayList<>();

        CpBetMaker lhcMakerImpl = new LHCMakeImpl(context);
        // Tabs are added to the result in index order, so position 0 of the tab list is the tab
        // built with index 0.
        for (int i = 0; i < 2; i++) {
            MinuteTabItem minuteTabItem = new MinuteTabItem();
            List<MinuteTabItem> minuteTabItems = lhcMakerImpl.outPut(minuteTabItem, i, type);
            minuteTabItem.setBetItems(minuteTabItems);
            betItems.add(minuteTabItem);
        }
        lotteryCpVO.setTabItems(betItems);
        return lotteryCpVO;
    }
}
