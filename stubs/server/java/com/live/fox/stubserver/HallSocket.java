// Stand-in for the app's backend server (not available): the hall websocket, served by OkHttp's
// MockWebServer (its websocket upgrade), on its own port of 127.0.0.1.
package com.live.fox.stubserver;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The hall websocket: one connection per signed-in user (ws://.../websocket?token=...). Pushes are
 * JSON {protocol, code, messageId, isReply, data} with data as JSON text. An unknown token gets
 * protocol 4000 and is closed; a second connection of the same user sends 4000 to the first one.
 * Room messages from the app: 2010 enter (answered with the room's enter info; more than
 * ENTER_LIMIT entries within a minute are refused with code 1), 2011 exit, 2012 room info, 1001
 * heartbeat. HomeHandlers pushes live-list changes through broadcast/push, LiveHandlers a room's
 * chat lines (2013) to its other viewers.
 */
public class HallSocket {
    public static final int KICKED = 4000;
    static final int ENTER = 2010;
    static final int EXIT = 2011;
    static final int ROOM_INFO = 2012;
    static final int ENTER_LIMIT = 10;

    private final Store store;
    private final MockWebServer server = new MockWebServer();
    private final Map<Long, WebSocket> sockets = new ConcurrentHashMap<>();
    private final Map<Long, Deque<Long>> enterTimes = new ConcurrentHashMap<>();
    private HomeHandlers home;

    public HallSocket(Store store) {
        this.store = store;
    }

    /** The handlers that know the live rooms (answers to enter / exit / room info). */
    void setHome(HomeHandlers home) {
        this.home = home;
    }

    public void start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String token = request.getRequestUrl().queryParameter("token");
                return new MockResponse().withWebSocketUpgrade(new Connection(store.uidOf(token)));
            }
        });
        server.start(InetAddress.getLoopbackAddress(), 0);
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /** Address the app connects to. */
    public String url() {
        return "ws://127.0.0.1:" + server.getPort() + "/websocket";
    }

    /** True while the user has an open connection. */
    public boolean isConnected(long uid) {
        return sockets.containsKey(uid);
    }

    /** Sends one message to every connected user. */
    public void broadcast(int protocol, String data) {
        String text = message(protocol, 0, null, data);
        for (WebSocket socket : sockets.values()) {
            socket.send(text);
        }
    }

    /** Sends one message to one user; false when not connected. */
    public boolean push(long uid, int protocol, String data) {
        WebSocket socket = sockets.get(uid);
        return socket != null && socket.send(message(protocol, 0, null, data));
    }

    private static String message(int protocol, int code, String messageId, String data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("protocol", protocol);
        m.put("code", code);
        m.put("messageId", messageId);
        m.put("isReply", messageId != null);
        m.put("data", data);
        return Json.write(m);
    }

    /** True when this entry is within the user's limit of room entries per minute. */
    private boolean allowEnter(long uid) {
        long now = System.currentTimeMillis();
        Deque<Long> times = enterTimes.computeIfAbsent(uid, k -> new ArrayDeque<>());
        synchronized (times) {
            while (!times.isEmpty() && now - times.peekFirst() > 60_000) {
                times.pollFirst();
            }
            if (times.size() >= ENTER_LIMIT) {
                return false;
            }
            times.addLast(now);
            return true;
        }
    }

    private class Connection extends WebSocketListener {
        private final Long uid;

        Connection(Long uid) {
            this.uid = uid;
        }

        @Override
        public void onOpen(WebSocket socket, Response response) {
            if (uid == null) {
                socket.send(message(KICKED, 0, null, ""));
                socket.close(1008, "token expired");
                return;
            }
            WebSocket old = sockets.put(uid, socket);
            if (old != null) {
                old.send(message(KICKED, 0, null, ""));
                old.close(1008, "signed in elsewhere");
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onMessage(WebSocket socket, String text) {
            Map<String, Object> in;
            long liveId;
            try {
                in = (Map<String, Object>) Json.parse(text);
                Object data = in.get("data");
                Map<String, Object> body = data instanceof String && !((String) data).isEmpty()
                        ? (Map<String, Object>) Json.parse((String) data) : new LinkedHashMap<>();
                liveId = body.get("liveId") instanceof Number ? ((Number) body.get("liveId")).longValue() : 0;
            } catch (RuntimeException e) {
                return;
            }
            int protocol = in.get("protocol") instanceof Number ? ((Number) in.get("protocol")).intValue() : 0;
            String messageId = in.get("messageId") == null ? null : String.valueOf(in.get("messageId"));
            if (home == null) {
                return;
            }
            if (protocol == ENTER) {
                if (!allowEnter(uid)) {
                    socket.send(message(ENTER, 1, messageId, ""));
                    return;
                }
                Object info = home.enterRoom(liveId, uid);
                socket.send(message(ENTER, info == null ? 1 : 0, messageId, info == null ? "" : Json.write(info)));
            } else if (protocol == EXIT) {
                home.exitRoom(liveId, uid);
            } else if (protocol == ROOM_INFO) {
                Object info = home.roomInfo(liveId);
                socket.send(message(ROOM_INFO, info == null ? 1 : 0, messageId, info == null ? "" : Json.write(info)));
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(1000, null);
            if (uid != null) {
                sockets.remove(uid, socket);
            }
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            if (uid != null) {
                sockets.remove(uid, socket);
            }
        }
    }
}
