package com.live.fox.app.event;

import com.live.fox.entity.WsEntity;

/**
 * Wraps a WsEntity.EnterRoomBean reference in one public, mutable field.
 */
public class EnterRoomEvent {
    public EnterRoomEvent(WsEntity.EnterRoomBean enterRoom) {
        this.enterRoom = enterRoom;
    }

    public WsEntity.EnterRoomBean enterRoom;
}
