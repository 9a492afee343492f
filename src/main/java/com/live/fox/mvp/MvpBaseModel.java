/*
 * Base for models that send a params map as a JSON body through HttpClient, with POST or PUT
 * headers built from the map's timestamp entry.
 */
package com.live.fox.mvp;

import com.google.gson.Gson;
import com.live.fox.api2.RequestParams;
import com.live.fox.utils.okgo.HttpClient;

import java.util.Map;

public abstract  class MvpBaseModel extends RequestParams {

    protected void postRequest(Map params, String url, com.lzy.okgo.callback.Callback callback){
        // A missing timestamp key, or a value whose text does not parse as a long, throws before
        // any request is sent.
        HttpClient.getInstance().jsonRequest("", url,RequestParams.postHeaders(Long.parseLong(params.get("timestamp").toString())), new Gson().toJson(params)).execute(callback);
    }

    protected void putRequest(Map params, String url, com.lzy.okgo.callback.Callback callback){
        HttpClient.getInstance().jsonRequest("", url,RequestParams.putHeaders(Long.parseLong(params.get("timestamp").toString())), new Gson().toJson(params)).execute(callback);
    }


}
