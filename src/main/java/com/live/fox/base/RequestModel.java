package com.live.fox.base;

import com.live.fox.common.ResultCallback;
import com.live.fox.mvp.MvpBaseModel;

import java.util.Map;

/**
 * Model of the base presenters: POSTs a request body with the common headers to base URL + path.
 */
public class RequestModel extends MvpBaseModel {

    void post(String path, Map<String, Object> params, ResultCallback<?> callback) {
        sendPost(path, params, callback);
    }
}
