/*
 * Builds the bet-menu data for the ten-position lottery as a LotteryCpVO holding ten tabs.
 * getCpVoByType makes one LuckyCPMakeImpl and calls outPut for indexes 0 to 9, passing the stored
 * type and both prize strings. It stores the list each call returns as that tab's bet items.
 */
package com.live.fox.entity.cp;

import android.content.Context;

import com.live.fox.entity.response.LotteryCpVO;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.game.presenter.LuckyCpBetMaker;

import java.util.ArrayList;
import java.util.List;

public class LuckyCPOutputFactory extends CpOutputFactory {
    /**
     * Both prize strings must parse as doubles: tabs 0 to 4 parse both of them, and tabs 5 to 9
     * parse only bshprize.
     */
    public LuckyCPOutputFactory(String type,String bshprize,String lhhprize) {
        super(type,bshprize,lhhprize);
    }

    @Override
    public LotteryCpVO getCpVoByType(Context context) {
        LotteryCpVO lotteryCpVO = new LotteryCpVO();
        List<MinuteTabItem> betItems = new ArrayList<>();

        LuckyCpBetMaker luckyCPMakeImpl = new LuckyCPMakeImpl(context);
        for(int i=0;i<10;i++){
            MinuteTabItem minuteTabItem = new MinuteTabItem();
            List<MinuteTabItem> minuteTabItems = luckyCPMakeImpl.outPut(minuteTabItem, i, type,bshprize,lhhprize);
            minuteTabItem.setBetItems(minuteTabItems);
            betItems.add(minuteTabItem);
        }
        lotteryCpVO.setTabItems(betItems);
        return lotteryCpVO;
    }
}
