/*
 * Builds JSON websocket messages for a live room (enter, room info, exit, heartbeat) and sends
 * them through the AttributionManager singleton; it also prunes stopped rooms from the cached live
 * list. Each message is a WsEntity that carries a protocol constant, a message id from IdUtils and
 * a DataBean. The DataBean is serialized to its own JSON string first, so the payload arrives as
 * JSON nested as a string inside the outer JSON. Pruning rewrites the cache and then posts
 * OpenEvent followed by CloseEvent on the default EventBus.
 */
package com.live.fox.app.socket;

import android.util.Log;

import com.google.gson.Gson;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.User;
import com.live.fox.entity.WsEntity;
import com.live.fox.cache.LiveListCache;
import com.live.fox.app.event.CloseEvent;
import com.live.fox.app.event.OpenEvent;
import com.live.fox.utils.IdUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.websocket.AttributionManager;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveRoomSocket {
    public static void enterLiveRoom(long liveId) {
        WsEntity entity = new WsEntity();
        entity.setProtocol(WsEntity.BUSINESS_LIST_INTER_ROOM);
        // The id input is the decimal string of current millis plus liveId, added as longs: millis
        // 1000 and liveId 5 give "1005", so two calls whose sums match get the same input.
        entity.setMessageId(IdUtils.generate(String.valueOf(System.currentTimeMillis()+liveId)));
        WsEntity.DataBean dataBean = new WsEntity.DataBean();
        dataBean.setLiveId(liveId);
        // Every field below is read from this user without a null check, so enterLiveRoom needs a
        // current user to be set.
        User user = UserManager.getUser();
        dataBean.setAvatar(user.getAvatar());
        dataBean.setUserExp(user.getUserExp());
        dataBean.setUserLevel(user.getUserLevel());
        dataBean.setNickname(user.getNickname());
        dataBean.setSex(user.getSex());
        dataBean.setCarId(user.getCarId());
        dataBean.setRoomHide(user.getRoomHide());
        dataBean.setBadgeList(user.getBadgeList());
        // The user's car type goes into the bean's generic type field.
        dataBean.setType(user.getCarType());
        dataBean.setBimgs(user.getBimgs());
        dataBean.setResourceUrl(user.getResourceUrl());
        // Serializing the bean separately makes data a string field, not a nested object, in the
        // envelope sent below.
        entity.setData(new Gson().toJson(dataBean));
        AttributionManager.getInstance().send(new Gson().toJson(entity));
    }


    /**
     * liveList holds comma-separated ids compared as strings, so each must match Long's decimal
     * form exactly, with no spaces. Every matching room is removed per call. The cache is
     * saved and both events are posted even when nothing matches.
     */
    public static void removeStoppedAnchor(String liveList) {
        String[] stoppedList = liveList.split(",");//停播
        List<String> stoppedLists = Arrays.asList(stoppedList);
        LiveListV2Entity cacheList = LiveListCache.getLiveList();
        for (int j = 0; j < cacheList.getListDataVos().size(); j++) {
            // The liveId is turned into a string with +"" so that it can be matched against the
            // split text tokens.
            if (stoppedLists.contains(cacheList.getListDataVos().get(j).getLiveListRoomBaseVO().getLiveId()+"")) {
                Log.e("anchorStop-->",""+cacheList.getListDataVos().get(j).getLiveListRoomBaseVO().getLiveId());
                // The anchor id is read only to be logged.
                long liveHead = cacheList.getListDataVos().get(j).getLiveListAnchorInfoVO().getAnchorId();
                Log.e("anchorStop-LiveHead->",""+liveHead);
                // Removing at j shifts the next room into slot j, and j-- makes the loop check it
                // again: in [A,B,C] with A and B stopped, A goes, j becomes 0 again, and B is then
                // tested.
                cacheList.getListDataVos().remove(j);
                j--;
            }
        }
        LiveListCache.saveLiveList(cacheList);
        EventBus.getDefault().post(new OpenEvent());
        EventBus.getDefault().post(new CloseEvent());
    }

    public static void requestRoomInfo(long liveId) {
        WsEntity entity = new WsEntity();
        entity.setProtocol(WsEntity.BUSINESS_LIVE_ROOM_INFO);
        entity.setMessageId(IdUtils.generate(String.valueOf(System.currentTimeMillis()+liveId)));
        WsEntity.DataBean dataBean = new WsEntity.DataBean();
        dataBean.setLiveId(liveId);
        entity.setData(new Gson().toJson(dataBean));
        AttributionManager.getInstance().send(new Gson().toJson(entity));
    }

    public static void exitRoom(long liveId) {
        WsEntity entity = new WsEntity();
        entity.setProtocol(WsEntity.BUSINESS_LIST_EXIT_ROOM);
        entity.setMessageId(IdUtils.generate(String.valueOf(System.currentTimeMillis()+liveId)));
        WsEntity.DataBean dataBean = new WsEntity.DataBean();
        dataBean.setLiveId(liveId);
        entity.setData(new Gson().toJson(dataBean));
        AttributionManager.getInstance().send(new Gson().toJson(entity));
    }

    /**
     * Same shape as requestRoomInfo and exitRoom; only the protocol constant differs.
     */
    public static void sendHeartbeat(long liveId) {
        WsEntity entity = new WsEntity();
        entity.setProtocol(WsEntity.BUSINESS_USER_HEART);
        entity.setMessageId(IdUtils.generate(String.valueOf(System.currentTimeMillis()+liveId)));
        WsEntity.DataBean dataBean = new WsEntity.DataBean();
        dataBean.setLiveId(liveId);
        entity.setData(new Gson().toJson(dataBean));
        AttributionManager.getInstance().send(new Gson().toJson(entity));
    }

}
