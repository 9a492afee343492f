// Stand-in for the Tencent LiteAV beauty filter (com.tencent.liteav.beauty): a native renderer, so no image is changed.
package com.tencent.liteav.beauty;

/** Beauty levels of the pusher's camera image (0 off .. 9 strongest); accepted and not applied. */
public class TXBeautyManager {
    public void setBeautyLevel(float level) {
    }

    public void setWhitenessLevel(float level) {
    }

    public void setRuddyLevel(float level) {
    }
}
