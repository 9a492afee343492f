/*
 * Wraps a WsEntity room watermark bean so it can travel as a message.
 */
package com.live.fox.message;

import com.live.fox.entity.WsEntity;

public class RoomWatermarkMessage {
    public WsEntity.RoomWatermarkBean watermark;

    public RoomWatermarkMessage(WsEntity.RoomWatermarkBean r) {
        watermark = r;
    }


}
