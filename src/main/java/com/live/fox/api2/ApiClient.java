package com.live.fox.api2;

import com.live.fox.common.ResultCallback;

import java.util.HashMap;

/**
 * Posts a prepared params map to an endpoint picked by its number.
 */
public class ApiClient extends RequestParams {
    /** 29: USDT/bank recharge order; data is the address and its expiry. */
    public static final int API_BANK_RECHARGE = 29;

    private static final ApiClient INSTANCE = new ApiClient();

    private ApiClient() {
    }

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    /**
     * Sends params (from getCommonParams) to the endpoint numbered api.
     */
    public void post(HashMap<String, Object> params, int api, ResultCallback<?> callback) {
        sendPost(path(api), params, callback);
    }

    private static String path(int api) {
        switch (api) {
            case API_BANK_RECHARGE:
                return "/pay-client/pay/bank/recharge";
            default:
                throw new IllegalArgumentException("unknown api " + api);
        }
    }
}
