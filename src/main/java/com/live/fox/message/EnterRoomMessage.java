/*
 * Wraps a WsEntity room-entry bean so it can travel as a message.
 */
package com.live.fox.message;

import com.live.fox.entity.WsEntity;

public class EnterRoomMessage {
    public WsEntity.EnterRoomBean enterRoom;

    public EnterRoomMessage(WsEntity.EnterRoomBean r) {
        enterRoom = r;
    }


}
