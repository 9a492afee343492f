package com.live.fox.app.event;

import com.live.fox.entity.WsEntity;

/**
 * Wraps a WsEntity.RoomWatermarkBean reference passed in, kept in one public mutable field.
 */
public class WatermarkEvent {
    public WatermarkEvent(WsEntity.RoomWatermarkBean watermark) {
        this.watermark = watermark;
    }

    public WsEntity.RoomWatermarkBean watermark;
}
