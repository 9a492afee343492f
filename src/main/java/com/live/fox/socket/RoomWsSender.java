/*
 * Builds room-related WsEntity messages and sends them as JSON through AttributionManager; it also
 * removes stopped rooms from the cached live list. Each sender fills a DataBean with the live id
 * and serializes it into the entity's data field, then serializes the whole entity, so the payload
 * holds JSON nested as a string. Message ids come from MessageIdUtils applied to the current time
 * plus the live id. Entering a room also copies the current user's profile into the data, and
 * removeStoppedAnchors edits the DataCache list, saves it and posts two EventBus events.
 */
package com.live.fox.socket;

import android.util.Log;

import com.google.gson.Gson;
import com.live.fox.cache.DataCache;
import com.live.fox.message.EmptyMessageE;
import com.live.fox.message.EmptyMessageF;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.User;
import com.live.fox.entity.WsEntity;
import com.live.fox.utils.MessageIdUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.websocket.AttributionManager;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 房间内 WebSocket 业务逻辑：进入房间、退出房间、心跳、房间信息请求等
 */
public class RoomWsSender {

    /** 发送进入房间 WebSocket 消息 */
    public static void sendEnterRoom(long liveId) {
        WsEntity wsEntity = new WsEntity();
        //进入房间
        wsEntity.setProtocol(WsEntity.BUSINESS_LIST_INTER_ROOM);
        // The seed is the numeric sum of millis and liveId, so 1000 + 42 gives "1042", and
        // different pairs with the same sum give the same seed.
        wsEntity.setMessageId(MessageIdUtils.create(String.valueOf(System.currentTimeMillis() + liveId)));
        WsEntity.DataBean data = new WsEntity.DataBean();
        data.setLiveId(liveId);
        // The user's profile fields are copied into the payload, and the car type goes into the
        // data's type field.
        User user = UserManager.getUser();
        data.setAvatar(user.getAvatar());
        data.setUserExp(user.getUserExp());
        data.setUserLevel(user.getUserLevel());
        data.setNickname(user.getNickname());
        data.setSex(user.getSex());
        data.setCarId(user.getCarId());
        data.setRoomHide(user.getRoomHide());
        data.setBadgeList(user.getBadgeList());
        data.setType(user.getCarType());
        data.setBimgs(user.getBimgs());
        data.setResourceUrl(user.getResourceUrl());
        wsEntity.setData(new Gson().toJson(data));
        AttributionManager.getInstance().send(new Gson().toJson(wsEntity));
    }

    /** 从缓存的直播列表中移除已停播的直播间，并发送刷新通知 */
    public static void removeStoppedAnchors(String notiStr) {
        // Ids are matched as exact strings against String.valueOf of each cached live id, so "12,
        // 34" splits into "12" and " 34", and the second never matches.
        List<String> stopRoomList = Arrays.asList(notiStr.split(","));
        LiveListV2Entity ms = DataCache.getLiveListV2();
        // Removes every match; the index steps back after each removal so no entry is
        // skipped.
        for (int i = 0; i < ms.getListDataVos().size(); i++) {
            if (!stopRoomList.contains(String.valueOf(ms.getListDataVos().get(i).getLiveListRoomBaseVO().getLiveId()))) {
                continue;
            } else {
                Log.e("anchorStop-->",""+ms.getListDataVos().get(i).getLiveListRoomBaseVO().getLiveId());
                Log.e("anchorStop-LiveHead->",""+ms.getListDataVos().get(i).getLiveListAnchorInfoVO().getAnchorId());
                ms.getListDataVos().remove(i);
                i--;
            }
        }
        // The list is saved and both events are posted even when no entry matched.
        DataCache.saveLiveListV2(ms);
        EventBus.getDefault().post(new EmptyMessageF());
        EventBus.getDefault().post(new EmptyMessageE());
    }

    /** 发送房间信息请求 WebSocket 消息 */
    public static void sendRoomInfoRequest(long liveId) {
        WsEntity wsEntity = new WsEntity();
        // Same shape as the exit and heartbeat senders: only liveId is set in the data.
        wsEntity.setProtocol(WsEntity.BUSINESS_LIVE_ROOM_INFO);
        wsEntity.setMessageId(MessageIdUtils.create(String.valueOf(System.currentTimeMillis() + liveId)));
        WsEntity.DataBean data = new WsEntity.DataBean();
        data.setLiveId(liveId);
        wsEntity.setData(new Gson().toJson(data));
        AttributionManager.getInstance().send(new Gson().toJson(wsEntity));
    }

    /** 发送退出房间 WebSocket 消息 */
    public static void sendExitRoom(long liveId) {
        WsEntity wsEntity = new WsEntity();
        wsEntity.setProtocol(WsEntity.BUSINESS_LIST_EXIT_ROOM);
        wsEntity.setMessageId(MessageIdUtils.create(String.valueOf(System.currentTimeMillis() + liveId)));
        WsEntity.DataBean data = new WsEntity.DataBean();
        data.setLiveId(liveId);
        wsEntity.setData(new Gson().toJson(data));
        AttributionManager.getInstance().send(new Gson().toJson(wsEntity));
    }

    /** 发送心跳 WebSocket 消息 */
    public static void sendHeartbeat(long liveId) {
        WsEntity wsEntity = new WsEntity();
        // Sent once per call with a fresh time-based message id; repeating it is up to the caller.
        wsEntity.setProtocol(WsEntity.BUSINESS_USER_HEART);
        wsEntity.setMessageId(MessageIdUtils.create(String.valueOf(System.currentTimeMillis() + liveId)));
        WsEntity.DataBean data = new WsEntity.DataBean();
        data.setLiveId(liveId);
        wsEntity.setData(new Gson().toJson(data));
        AttributionManager.getInstance().send(new Gson().toJson(wsEntity));
    }
}
