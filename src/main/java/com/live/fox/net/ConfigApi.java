package com.live.fox.net;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface with one GET call fetching base info as a raw JSON object, with the platform
 * passed as the os query parameter.
 */
public interface ConfigApi {

    @GET("config-client/config-client/base/baseInfo")
    Call<JsonObject> fetchBaseInfo(@Query("os") String platform);
}
