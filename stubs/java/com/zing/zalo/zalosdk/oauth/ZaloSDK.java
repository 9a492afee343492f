// Stand-in for the Zalo SDK (com.zing.zalo.zalosdk), a sign-in service not served here: sign-in always fails.
package com.zing.zalo.zalosdk.oauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zing.zalo.zalosdk.oauth.model.ErrorResponse;

/** Sign-in entry point: every attempt ends in onAuthenError. */
public class ZaloSDK {
    public static final ZaloSDK Instance = new ZaloSDK();

    private static final int ERROR_UNAVAILABLE = -1;

    private ZaloSDK() {
    }

    public void authenticateZaloWithAuthenType(Activity activity, LoginVia loginVia, String codeChallenge,
                                               OAuthCompleteListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAuthenError(
                    new ErrorResponse(ERROR_UNAVAILABLE, "Zalo sign-in is not available", "no Zalo SDK in this build")));
        }
    }

    /** Nothing was started, so no result is handled. */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
