package com.live.fox.app.event;

import com.live.fox.entity.WsEntity;

/**
 * Wraps a WsEntity.RoomInfoBean reference in one public, mutable field.
 */
public class RoomInfoEvent {
    public RoomInfoEvent(WsEntity.RoomInfoBean roomInfo) {
        this.roomInfo = roomInfo;
    }

    public WsEntity.RoomInfoBean roomInfo;
}
