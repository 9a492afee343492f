/*
 * Expands one tab item, an amount and a flag into items, also given a room id and a nick.
 */
package com.live.fox.game.presenter;

import com.live.fox.entity.response.MinuteTabItem;

import java.util.List;

public interface LuckyCpBetMaker {
    List<MinuteTabItem> outPut(MinuteTabItem item, int money, String flag, String roomId, String nick);
}
