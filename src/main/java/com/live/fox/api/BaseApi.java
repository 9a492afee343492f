package com.live.fox.api;

import com.live.fox.api2.RequestParams;

import java.util.Map;

/**
 * Base of the mvp API classes: the headers their requests carry.
 */
public abstract class BaseApi {

    /** Headers for a request whose body carries the given timestamp. */
    protected Map<String, String> buildHeaders(long timestamp) {
        return RequestParams.getHeaders(timestamp);
    }

    /** Headers of the second signing style. */
    protected Map<String, String> buildSecondaryHeaders(long timestamp) {
        return RequestParams.postHeaders(timestamp);
    }
}
