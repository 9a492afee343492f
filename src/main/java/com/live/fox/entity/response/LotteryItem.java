package com.live.fox.entity.response;

import com.live.fox.svga.ChipSelectionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the "playNum" list sent when a lottery bet is placed: the numbers bet on (num),
 * the bet count and amount, the multiple and the chosen rate of the play method.
 */
public class LotteryItem {
    private String num;
    private int betCount;
    private int betAmount;
    private int multiple;
    private int rateIndex;
    private boolean equalRate;

    /**
     * Builds one entry per bet option currently chosen in ChipSelectionManager.
     */
    public static List<LotteryItem> addParameter(boolean equalRate, int rateIndex) {
        List<LotteryItem> list = new ArrayList<>();
        for (MinuteTabItem item : ChipSelectionManager.getInstance().getSelectedItems(false)) {
            LotteryItem entry = new LotteryItem();
            entry.num = item.getHeNum();
            entry.betCount = item.getBetCount();
            entry.betAmount = item.getBetAmount();
            entry.multiple = item.mutiple;
            entry.rateIndex = rateIndex;
            entry.equalRate = equalRate;
            list.add(entry);
        }
        return list;
    }
}
