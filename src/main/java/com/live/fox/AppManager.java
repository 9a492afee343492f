package com.live.fox;

import android.app.Activity;

import com.live.fox.socket.RoomWsSender;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * App-wide hub: keeps the screens that want game-period / balance pushes, hands them each push,
 * and finishes or forgets tracked activities by class.
 */
public class AppManager {

    /** Gets pushes such as period changes; code 12 carries a balance update as JSON text. */
    public interface GamePeriodListener {
        default void onPeriodUpdate(int period, String nextOpenT9) {
        }
    }

    private static final AppManager INSTANCE = new AppManager();

    private final Map<Class<?>, GamePeriodListener> listeners = new LinkedHashMap<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(Class<?> key, GamePeriodListener listener) {
        listeners.put(key, listener);
    }

    public synchronized void removeListener(Class<?> key) {
        listeners.remove(key);
    }

    public void register(Class<?> key, GamePeriodListener listener) {
        addListener(key, listener);
    }

    public void unregister(Class<?> key) {
        removeListener(key);
    }

    /**
     * Hands a push {"code": n, "data": ...} to every listener; data goes on as text. Call on the
     * main thread (JsonResultTask posts it there).
     */
    public void onJsonResult(JSONObject json, String tag) {
        if (json == null) {
            return;
        }
        int code = json.optInt("code", -1);
        String data = json.optString("data", "");
        GamePeriodListener[] targets;
        synchronized (this) {
            targets = listeners.values().toArray(new GamePeriodListener[0]);
        }
        for (GamePeriodListener listener : targets) {
            listener.onPeriodUpdate(code, data);
        }
    }

    /** Finishes every open activity of exactly this class. */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : com.live.fox.utils.AppManager.getActivityStack().toArray(new Activity[0])) {
            if (activity.getClass() == cls && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Stops tracking activities of this class (they are closing). */
    public void removeActivity(Class<?> cls) {
        Iterator<Activity> it = com.live.fox.utils.AppManager.getActivityStack().iterator();
        while (it.hasNext()) {
            if (it.next().getClass() == cls) {
                it.remove();
            }
        }
    }

    /** Leaves the live room with this id on the room socket. */
    public void removeLiveRoom(String liveId) {
        try {
            RoomWsSender.sendExitRoom(Long.parseLong(liveId));
        } catch (NumberFormatException ignored) {
            // not a room id
        }
    }
}
