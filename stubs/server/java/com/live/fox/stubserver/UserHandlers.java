// Stand-in for the app's backend server (not available): the user centre's endpoints.
package com.live.fox.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * User centre: device binding, user info and balance. The caller is found by its token.
 */
public class UserHandlers {
    private final Store store;

    public UserHandlers(Store store) {
        this.store = store;
    }

    private long requireUid(Request r) {
        Long uid = store.uidOf(r.token());
        if (uid == null) {
            throw new ApiException(ApiException.NOT_LOGGED_IN, "please sign in");
        }
        return uid;
    }

    /** POST /center-client/sys/device/bind {udid, agent} : stores the binding. */
    public Object bindDevice(Request r) {
        String udid = r.string("udid", "");
        if (udid.isEmpty()) {
            throw new ApiException(ApiException.FAILED, "udid required");
        }
        Long uid = store.uidOf(r.token());
        return store.bindDevice(udid, r.string("agent", ""), uid == null ? 0 : uid, System.currentTimeMillis());
    }

    /** POST /center-client/sys/user/get/info {uid} : uid > 0 that user, else the caller. */
    public Object userInfo(Request r) {
        long uid = r.number("uid", -1);
        if (uid <= 0) {
            uid = requireUid(r);
        }
        Map<String, Object> user = store.user(uid);
        if (user == null) {
            throw new ApiException(ApiException.FAILED, "user not found");
        }
        return user;
    }

    /** POST /center-client/sys/user/getUserAsserGold : the caller's gold coin and gift bonus. */
    public Object balance(Request r) {
        double[] b = store.balance(requireUid(r));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("goldCoin", String.valueOf(b[0]));
        out.put("giftCaijinCoin", String.valueOf(b[1]));
        out.put("allBalance", b[0] + b[1]);
        return out;
    }
}
