// Stand-in for the app's backend server (not available): one incoming request.
package com.live.fox.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request as handlers see it: query parameters, the body's fields (JSON object or form) and
 * the caller's token.
 */
public class Request {
    private final String method;
    private final String path;
    private final String host;
    private final String tokenHeader;
    private final Map<String, String> query;
    private final Map<String, Object> body;
    private final byte[] bytes;

    @SuppressWarnings("unchecked")
    Request(HttpExchange exchange) throws IOException {
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getPath();
        host = exchange.getRequestHeaders().getFirst("Host");
        tokenHeader = exchange.getRequestHeaders().getFirst("token");
        query = form(exchange.getRequestURI().getRawQuery());
        try (InputStream in = exchange.getRequestBody()) {
            bytes = in.readAllBytes();
        }
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, Object> fields = new LinkedHashMap<>();
        if (text.startsWith("{")) {
            try {
                fields.putAll((Map<String, Object>) Json.parse(text));
            } catch (IllegalArgumentException e) {
                throw new ApiException(ApiException.FAILED, "invalid JSON body");
            }
        } else if (!text.isEmpty() && (type == null || type.contains("form") || type.startsWith("text"))) {
            fields.putAll(form(text));
        }
        body = fields;
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** The body as sent (an upload's content). */
    public byte[] bytes() {
        return bytes;
    }

    public String method() {
        return method;
    }

    public String path() {
        return path;
    }

    /** Base URL the client used to reach this server, e.g. http://127.0.0.1:8080. */
    public String baseUrl() {
        return "http://" + host;
    }

    /** The "token" header, else the body's "token" field; "" when neither is set. */
    public String token() {
        if (tokenHeader != null && !tokenHeader.isEmpty()) {
            return tokenHeader;
        }
        return string("token", "");
    }

    /** A body field, else a query parameter, as text. */
    public String string(String name, String def) {
        Object v = body.containsKey(name) ? body.get(name) : query.get(name);
        return v == null ? def : String.valueOf(v);
    }

    /** A body field as parsed (Map, List, String, Long, Double, Boolean), or null. */
    public Object field(String name) {
        return body.get(name);
    }

    /** A body field or query parameter as a decimal number. */
    public double decimal(String name, double def) {
        String v = string(name, null);
        if (v == null || v.isEmpty()) {
            return def;
        }
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new ApiException(ApiException.FAILED, name + " must be a number");
        }
    }

    /** A body field or query parameter as a number. */
    public long number(String name, long def) {
        String v = string(name, null);
        if (v == null || v.isEmpty()) {
            return def;
        }
        try {
            return (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new ApiException(ApiException.FAILED, name + " must be a number");
        }
    }
}
