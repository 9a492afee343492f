/*
 * Assembles the full bj28 bet layout. Three new tab items, one per position from 0 to 2, are each
 * filled by a Bj28MakeImpl, which sets the tab's header fields and returns its options. The tabs
 * are then wrapped in one LotteryCpVO in position order.
 */
package com.live.fox.entity.cp;

import android.content.Context;

import com.live.fox.entity.response.LotteryCpVO;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.game.presenter.CpBetMaker;

import java.util.ArrayList;
import java.util.List;

public class Bj28OutputFactory extends CpOutputFactory {
    public Bj28OutputFactory(String type){
        super(type);
    }

    @Override
    public LotteryCpVO getCpVoByType(Context context) {
        LotteryCpVO lotteryCpVO=new LotteryCpVO();
        List<MinuteTabItem> tabs= new ArrayList<>();
        CpBetMaker cpBetMaker=new Bj28MakeImpl(context);
        // Three passes match the three positions the maker handles; a fourth would add a tab with
        // no options and no title set.
        for (int i=0;i<3;i++){
            MinuteTabItem tabItem=new MinuteTabItem();
            tabItem.setBetItems(cpBetMaker.outPut(tabItem,i,type));
            tabs.add(tabItem);
        }
        lotteryCpVO.setTabItems(tabs);
        return  lotteryCpVO;
    }
}
