// Stand-in for the app's backend server (not available): a small working replacement on the
// JDK's HTTP server, answering the endpoints the app needs with in-memory data.
package com.live.fox.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves one handler per path on 127.0.0.1. Every answer is the envelope the app parses:
 * {"code": 0, "msg": "ok", "data": ...}; a handler's ApiException gives its code and message
 * with null data; an unknown path gives HTTP 404 with code 404.
 */
public class StubServer {
    private static final String CONFIG = "/config-client/config-client";

    private final Store store = new Store();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    public StubServer() {
        ConfigHandlers config = new ConfigHandlers(store);
        UserHandlers user = new UserHandlers(store);
        route("GET", CONFIG + "/base/baseInfo", config::baseInfo);
        route("GET", CONFIG + "/config/advert", config::adverts);
        route("GET", CONFIG + "/config/game/detail/newListV2", config::gameColumns);
        route("GET", CONFIG + "/config/cp/gameListName", config::chips);
        route("GET", CONFIG + "/base/userActivity", config::activities);
        route("GET", "/live-client/live/getLiveQuickComment", config::quickComments);
        route("POST", "/center-client/sys/device/bind", user::bindDevice);
        route("POST", "/center-client/sys/user/get/info", user::userInfo);
        route("POST", "/center-client/sys/user/getUserAsserGold", user::balance);
    }

    /** Adds (or replaces) the handler of method + path. */
    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    public Store store() {
        return store;
    }

    /** Starts listening on 127.0.0.1:port (0 picks a free port). */
    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::dispatch);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Base URL for the app, e.g. http://127.0.0.1:PORT (no trailing slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
        Handler handler = routes.get(key);
        int status = 200;
        Map<String, Object> envelope = new LinkedHashMap<>();
        if (handler == null) {
            status = 404;
            envelope.put("code", 404);
            envelope.put("msg", "no handler for " + key);
            envelope.put("data", null);
        } else {
            try {
                Object data = handler.handle(new Request(exchange));
                envelope.put("code", 0);
                envelope.put("msg", "ok");
                envelope.put("data", data);
            } catch (ApiException e) {
                envelope.put("code", e.getCode());
                envelope.put("msg", e.getMessage());
                envelope.put("data", null);
            } catch (RuntimeException e) {
                status = 500;
                envelope.put("code", 500);
                envelope.put("msg", String.valueOf(e));
                envelope.put("data", null);
            }
        }
        byte[] bytes = Json.write(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server until killed: args[0] is the port (default 0, a free one). */
    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server at " + s.baseUrl());
    }
}
