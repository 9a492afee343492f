package com.live.fox.common;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Reads the server envelope {"code", "msg", "data"} of one request and hands the code, the message
 * and data converted to T to onResult, on the main thread. T is read from the subclass's type
 * argument; a raw subclass gets the type its API method set with dataType, else plain JSON values.
 * When T is String, data arrives as JSON text (a string value as itself). Order: onStart when sent,
 * then onSuccess (parsed, onResult) or onError (onError(), onResult), then onFinish (onComplete).
 */
public abstract class ResultCallback<T> implements Callback<String> {
    /** Code passed to onResult when no envelope could be read (network or parse failure). */
    private static final int CODE_ERROR = -1;

    private static final Gson GSON = new Gson();
    private Type dataType;

    /**
     * Sets the type data is converted to when the subclass leaves T open (raw callbacks).
     */
    public ResultCallback<T> dataType(Type type) {
        this.dataType = type;
        return this;
    }

    /** Reads the body as text, on the worker thread. */
    @Override
    public String convertResponse(okhttp3.Response response) throws IOException {
        try (ResponseBody body = response.body()) {
            return body == null ? "" : body.string();
        }
    }

    /** Called when the request is sent, on the caller's thread. */
    public void onStart() {
    }

    /**
     * The result of a request: code 0 is success. By default forwards to onSuccess.
     */
    public void onResult(int code, String msg, T data) {
        onSuccess(code, msg, data);
    }

    /**
     * Same arguments as onResult, for callbacks that override this name instead.
     */
    public void onSuccess(int code, String msg, T data) {
    }

    @Override
    public void onSuccess(Response<String> response) {
        onResponse(response);
    }

    /**
     * Parses the body of a completed HTTP exchange and calls onResult.
     */
    public void onResponse(Response<String> response) {
        JsonObject root;
        try {
            root = JsonParser.parseString(response.body()).getAsJsonObject();
        } catch (RuntimeException e) {
            onResult(CODE_ERROR, "invalid response", null);
            return;
        }
        int code = CODE_ERROR;
        JsonElement codeEl = root.get("code");
        if (codeEl != null && codeEl.isJsonPrimitive()) {
            try {
                code = codeEl.getAsInt();
            } catch (NumberFormatException ignored) {
                // a non-numeric code stays CODE_ERROR
            }
        }
        JsonElement msgEl = root.get("msg");
        String msg = msgEl == null || msgEl.isJsonNull() ? "" : msgEl.isJsonPrimitive() ? msgEl.getAsString() : msgEl.toString();
        T data;
        try {
            data = convert(root.get("data"));
        } catch (RuntimeException e) {
            onResult(CODE_ERROR, "invalid data: " + e.getMessage(), null);
            return;
        }
        onResult(code, msg, data);
    }

    @SuppressWarnings("unchecked")
    private T convert(JsonElement data) {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        Type type = resolveType();
        if (type == String.class) {
            return (T) (data.isJsonPrimitive() ? data.getAsString() : data.toString());
        }
        return GSON.fromJson(data, type == null ? Object.class : type);
    }

    /**
     * Finds what T stands for by walking the subclass chain up to this class.
     */
    private Type resolveType() {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Class<?> c = getClass();
        while (c != null && c != ResultCallback.class) {
            Type sup = c.getGenericSuperclass();
            Class<?> raw;
            if (sup instanceof ParameterizedType) {
                ParameterizedType p = (ParameterizedType) sup;
                raw = (Class<?>) p.getRawType();
                Type[] args = p.getActualTypeArguments();
                TypeVariable<?>[] vars = raw.getTypeParameters();
                for (int i = 0; i < vars.length; i++) {
                    Type arg = args[i];
                    bound.put(vars[i], bound.containsKey(arg) ? bound.get(arg) : arg);
                }
            } else {
                raw = (Class<?>) sup;
            }
            c = raw;
        }
        Type t = bound.get(ResultCallback.class.getTypeParameters()[0]);
        if (t instanceof Class || t instanceof ParameterizedType || t instanceof GenericArrayType) {
            return t;
        }
        return dataType;
    }

    /**
     * Network failure or an HTTP error status: onError() runs, then onResult with CODE_ERROR.
     */
    @Override
    public void onError(Response<String> response) {
        onError();
        Throwable e = response.getException();
        onResult(CODE_ERROR, e == null ? "network error" : String.valueOf(e.getMessage()), null);
    }

    /** Called on failure before onResult. */
    public void onError() {
    }

    /** Called after onSuccess or onError. */
    public void onFinish() {
        onComplete();
    }

    /** Called last, after success or failure. */
    public void onComplete() {
    }
}
