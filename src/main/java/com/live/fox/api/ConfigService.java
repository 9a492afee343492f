/*
 * Declares a Retrofit GET call that fetches base configuration for a given os value as a raw Gson
 * JsonObject.
 */
package com.live.fox.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ConfigService {
    @GET("config-client/config-client/base/baseInfo")
    Call<JsonObject> getBaseInfo(@Query("os") String os);
}
