/*
 * Builds a Retrofit instance around an OkHttp builder supplied by the caller, so interceptors and
 * timeouts come from that builder, and creates service proxies from it.
 */
package com.live.fox.rxcommon.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.live.fox.cache.AppConfig;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * callAdapterFactory --> call类型的Adapter，可以转换成Observable
 * converterFactory --> 转换器，可以将服务器的数据转换成model，如果不用gson，可以避免对gson依赖
 */
public class RetrofitCustomizeInterceptorManager {

    private Retrofit mRetrofit;

    public RetrofitCustomizeInterceptorManager(OkHttpClient.Builder builder) {

        // serializeNulls writes null fields as JSON null instead of leaving them out, and complex
        // map keys are written as key/value arrays instead of their toString.
        Gson gson = new GsonBuilder().serializeNulls().enableComplexMapKeySerialization().create();

        OkHttpClient okHttpClient =
                builder.build();
        // The base URL is read once, here, with "/" appended because Retrofit needs a trailing
        // slash; an empty setting falls back to the fixed gateway.
        mRetrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(TextUtils.isEmpty(AppConfig.getBaseUrl()) ?"https://gateway.example/":AppConfig.getBaseUrl() + "/")
                .build();

    }


    public <T> T create(final Class<T> service) {
        return mRetrofit.create(service);
    }
}
