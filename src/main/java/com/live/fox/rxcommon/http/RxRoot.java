package com.live.fox.rxcommon.http;

/**
 * The server's response envelope as Retrofit/Gson reads it: code ("0" or "200" is success), msg
 * and the payload data.
 */
public class RxRoot<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
