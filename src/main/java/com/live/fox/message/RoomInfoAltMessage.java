/*
 * Wraps a WsEntity room-info bean, the same payload as RoomInfoMessage under a separate type.
 */
package com.live.fox.message;

import com.live.fox.entity.WsEntity;

public class RoomInfoAltMessage {
    public WsEntity.RoomInfoBean roomInfo;

    public RoomInfoAltMessage(WsEntity.RoomInfoBean r) {
        roomInfo = r;
    }


}
