package com.live.fox.entity.cp;

import android.content.Context;

import com.live.fox.entity.response.LotteryCpVO;
import com.live.fox.entity.response.MinuteTabItem;

/**
 * Base of the per-lottery factories that build the bet tabs. type is the lottery code and the
 * prefix of every option id; bshprize and lhhprize are the odds strings some lotteries get from
 * the room (big/small/single/double and dragon/tiger).
 */
public abstract class CpOutputFactory {
    protected String type;
    protected String bshprize;
    protected String lhhprize;

    public CpOutputFactory(String type) {
        this.type = type;
    }

    public CpOutputFactory(String type, String bshprize, String lhhprize) {
        this.type = type;
        this.bshprize = bshprize;
        this.lhhprize = lhhprize;
    }

    /** Builds the tabs of this lottery with their bet options. */
    public abstract LotteryCpVO getCpVoByType(Context context);

    /**
     * Builds the n-th option of a tab whose title is already set: title is the shown text,
     * chinese the fixed Chinese name. The id is lottery-tabTitle-n, as in the other makers.
     */
    static MinuteTabItem option(MinuteTabItem tab, String lottery, int n, String title,
            String chinese,
                                double odds, String betType, String typeText) {
        MinuteTabItem item = new MinuteTabItem();
        item.setTitle(title);
        item.setChineseTitle(chinese);
        item.setTitleType(chinese);
        item.setOdds(odds);
        item.type = betType;
        item.type_text = typeText;
        item.setId(lottery + "-" + tab.getTabTitle() + "-" + n);
        return item;
    }
}
