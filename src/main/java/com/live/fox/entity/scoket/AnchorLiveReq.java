/*
 * Holds one package-private long live id, defaulting to 0.
 */
package com.live.fox.entity.scoket;

public class AnchorLiveReq {
    long liveId;
}
