package com.live.fox.api2;

import com.live.fox.common.ResultCallback;
import com.live.fox.entity.UserBalance;

/**
 * User calls made from the bet dialogs; same requests as HttpClient.
 */
public class UserApiCall {
    private static final UserApiCall INSTANCE = new UserApiCall();

    private UserApiCall() {
    }

    public static UserApiCall getInstance() {
        return INSTANCE;
    }

    /** 用户余额; see HttpClient.getUserBalance. */
    public void getUserBalance(long uid, boolean reload, ResultCallback<UserBalance> callback) {
        HttpClient.getInstance().getUserBalance(uid, reload, callback);
    }
}
