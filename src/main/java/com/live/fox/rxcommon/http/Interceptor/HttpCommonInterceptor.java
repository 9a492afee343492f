package com.live.fox.rxcommon.http.Interceptor;

import com.live.fox.api2.RequestParams;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the common headers (token, timestamp, udid, language) to every Retrofit request, unless
 * the request already sets them.
 */
public class HttpCommonInterceptor implements Interceptor {

    private HttpCommonInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        for (Map.Entry<String, String> e : RequestParams.getHeaders(System.currentTimeMillis()).entrySet()) {
            if (request.header(e.getKey()) == null) {
                builder.header(e.getKey(), e.getValue());
            }
        }
        return chain.proceed(builder.build());
    }

    /** Builds the interceptor. */
    public static class Builder {
        public HttpCommonInterceptor build() {
            return new HttpCommonInterceptor();
        }
    }
}
