/*
 * Expands one tab item, an amount and a flag into a list of items.
 */
package com.live.fox.game.presenter;

import com.live.fox.entity.response.MinuteTabItem;

import java.util.List;

public interface CpBetMaker {
    List<MinuteTabItem> outPut(MinuteTabItem item, int money, String flag);
}
