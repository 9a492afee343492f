package com.live.fox.cache;

import com.live.fox.entity.Follow;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.PropGiftEntity;

import java.util.List;

/**
 * Cached live list, follow list and prop-gift list; the same stores DataCache keeps, under the
 * names the live-room and search code use.
 */
public class LiveListCache {

    public static LiveListV2Entity getLiveList() {
        return DataCache.getLiveListV2();
    }

    public static void saveLiveList(LiveListV2Entity list) {
        DataCache.saveLiveListV2(list);
    }

    public static void saveFollows(List<Follow> follows) {
        DataCache.saveFollows(follows);
    }

    public static List<PropGiftEntity> getPropList() {
        return DataCache.getGifts();
    }

    public static void savePropList(List<PropGiftEntity> props) {
        DataCache.saveGifts(props);
    }
}
