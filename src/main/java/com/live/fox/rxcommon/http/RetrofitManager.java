/*
 * Holds one Retrofit for the whole process, with 30-second timeouts, a common-parameter
 * interceptor and a logging interceptor, built lazily on the first getInstance call and used to
 * create service proxies.
 */
package com.live.fox.rxcommon.http;

import android.text.TextUtils;

import com.live.fox.cache.AppConfig;
import com.live.fox.rxcommon.http.Interceptor.HttpCommonInterceptor;
import com.live.fox.rxcommon.http.Interceptor.LogInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * callAdapterFactory --> call类型的Adapter，可以转换成Observable
 * converterFactory --> 转换器，可以将服务器的数据转换成model，如果不用gson，可以避免对gson依赖
 */
public class RetrofitManager {

    private static final int DEFAULT_TIME_OUT = 30;//超时时长,单位:秒)
    private static final int DEFAULT_READ_TIME_OUT = 30;//超时时长,单位:秒)

    private Retrofit mRetrofit;

    private RetrofitManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
        // A connect, write or read phase that stalls past 30 seconds fails the call. With retry on
        // connection failure turned off, such errors reach the Observable directly.
        builder.readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS);
        //错误重连
        builder.retryOnConnectionFailure(false);
        //HttpCommonInterceptor就是一个拦截器,跟Okhttp使用一样.这里添加了一个公共参数的拦截器
        HttpCommonInterceptor commonInterceptor = new HttpCommonInterceptor.Builder()
                .build();
        // OkHttp runs application interceptors in the order they are added, so LogInterceptor sees
        // each request after HttpCommonInterceptor has handled it.
        builder.addInterceptor(commonInterceptor);
        builder.addInterceptor(new LogInterceptor());
        OkHttpClient okHttpClient =
                builder.build();
        // This uses default Gson, which leaves null fields out, unlike
        // RetrofitCustomizeInterceptorManager. The base URL is fixed at first use for the life of
        // the process.
        mRetrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(TextUtils.isEmpty(AppConfig.getBaseUrl()) ?"https://gateway.example/":AppConfig.getBaseUrl() + "/")
                .build();

    }

    /**
     * The holder is initialized only when getInstance first touches it, and JVM class
     * initialization makes that single construction thread-safe.
     */
    private static class SingletonHolder {
        private static final RetrofitManager INSTANCE = new RetrofitManager();
    }

    //获取单例
    public static RetrofitManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public <T> T create(final Class<T> service) {
        return mRetrofit.create(service);
    }
}
