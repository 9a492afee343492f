/*
 * Wraps a WsEntity room-info bean so it can travel as a message.
 */
package com.live.fox.message;

import com.live.fox.entity.WsEntity;

public class RoomInfoMessage {
    public WsEntity.RoomInfoBean roomInfo;

    public RoomInfoMessage(WsEntity.RoomInfoBean r) {
        roomInfo = r;
    }


}
