package com.live.fox.svga;

import com.live.fox.api2.LiveApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.Gift;

/**
 * Sends gifts in the live room and remembers the gift of the running send (its id and play
 * type), which the gift grids mark as selected.
 */
public class GiftSendManager {
    private static final GiftSendManager INSTANCE = new GiftSendManager();

    private int gid = -1;
    private int giftType = -1;

    public static GiftSendManager ins() {
        return INSTANCE;
    }

    public int getGid() {
        return gid;
    }

    public int getGiftType() {
        return giftType;
    }

    /**
     * Sends count of gift to the anchor of liveId; a bag gift is taken from the bag instead of the
     * balance. The server answers with the sender's balance left.
     */
    public void send(Gift gift, int count, boolean isBag, long anchorId, long liveId, ResultCallback<String> callback) {
        gid = gift.getGid();
        giftType = gift.getPlayType();
        LiveApi.getInstance().sendGift(gift.getGid(), String.valueOf(gift.getGoldCoin()), anchorId, liveId,
                count > 1 ? 1 : 0, count, "", isBag ? 1 : 0, callback);
    }

    /** Forgets the gift of the last send (the panel was closed). */
    public void clear() {
        gid = -1;
        giftType = -1;
    }
}
