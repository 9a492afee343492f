package com.live.fox.websocket;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.live.fox.cache.AppConfig;
import com.live.fox.entity.WsEntity;
import com.live.fox.entity.WsInfoEntity;
import com.live.fox.message.ContentMessage;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.greenrobot.eventbus.EventBus;

/**
 * The hall websocket client (one connection for the signed-in app, on OkHttp's WebSocket).
 * Every text frame received is posted on EventBus as a ContentMessage, which HomeFragment.refreshWs
 * dispatches by protocol; send() writes the room messages of RoomWsSender. While started, a lost
 * connection is opened again after a delay. When the server refuses an enter-room message (code
 * not 0: rooms entered too fast), entering rooms stays restricted for a minute.
 */
public class AttributionManager {
    private static final String TAG = "AttributionManager";
    private static final long RECONNECT_DELAY_MS = 5000;
    private static final long RESTRICT_MS = 60_000;

    private static final AttributionManager INSTANCE = new AttributionManager();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .pingInterval(30, TimeUnit.SECONDS)
            .build();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable reconnect = this::start;
    private WebSocket socket;
    private boolean connected;
    private boolean started;
    private long restrictedUntil;

    public static AttributionManager getInstance() {
        return INSTANCE;
    }

    /** True while no connection has been started for this sign-in. */
    public synchronized boolean canStart() {
        return !started;
    }

    /** Marks the connection as wanted; false closes it (e.g. when the token expired). */
    public synchronized void setStarted(boolean started) {
        this.started = started;
        if (!started) {
            handler.removeCallbacks(reconnect);
            if (socket != null) {
                socket.close(1000, "stop");
                socket = null;
            }
            connected = false;
        }
    }

    /** Opens the connection with the saved token, unless one is open or being opened. */
    public synchronized void start() {
        if (socket != null || TextUtils.isEmpty(AppConfig.getToken())) {
            return;
        }
        Request request = new Request.Builder().url(url()).build();
        socket = client.newWebSocket(request, new Listener());
    }

    /** True when the connection is open. */
    public synchronized boolean isConnected() {
        return connected;
    }

    /** Sends one text message; false when there is no open connection. */
    public synchronized boolean send(String json) {
        if (socket == null || !connected) {
            Log.w(TAG, "not connected, dropped: " + json);
            return false;
        }
        return socket.send(json);
    }

    /** True while entering rooms is restricted by the server. */
    public synchronized boolean isActive() {
        return System.currentTimeMillis() < restrictedUntil;
    }

    /** Same as isActive. */
    public boolean isRestricted() {
        return isActive();
    }

    /** The server's "wsUrl" setting, else the base URL on the ws scheme; the token goes along. */
    private static String url() {
        String url = AppConfig.getServerValue("wsUrl", "");
        if (TextUtils.isEmpty(url)) {
            url = AppConfig.getBaseUrl().replaceFirst("^http", "ws") + "/websocket";
        }
        return url + (url.contains("?") ? "&" : "?") + "token=" + AppConfig.getToken();
    }

    private synchronized void connectionLost(WebSocket webSocket) {
        if (socket != webSocket) {
            return;
        }
        socket = null;
        connected = false;
        if (started) {
            handler.postDelayed(reconnect, RECONNECT_DELAY_MS);
        }
    }

    private class Listener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            synchronized (AttributionManager.this) {
                if (socket == webSocket) {
                    connected = true;
                }
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            synchronized (AttributionManager.this) {
                if (socket != webSocket) {
                    return; // a connection closed here (e.g. at sign-out) speaks no more for this sign-in
                }
            }
            try {
                WsInfoEntity info = new Gson().fromJson(text, WsInfoEntity.class);
                if (info != null && info.getCode() != 0
                        && WsEntity.BUSINESS_LIST_INTER_ROOM.equals(info.getProtocol())) {
                    synchronized (AttributionManager.this) {
                        restrictedUntil = System.currentTimeMillis() + RESTRICT_MS;
                    }
                }
            } catch (RuntimeException e) {
                Log.w(TAG, "unreadable message: " + text);
            }
            EventBus.getDefault().post(new ContentMessage(text));
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
            connectionLost(webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            Log.w(TAG, "connection failed: " + t);
            connectionLost(webSocket);
        }
    }
}
