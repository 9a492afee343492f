// Stand-in for the Zalo SDK (com.zing.zalo.zalosdk), a sign-in service not served here: sign-in always
// succeeds with the stand-in account's OAuth code.
package com.zing.zalo.zalosdk.oauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/** Sign-in entry point: every attempt ends in onGetOAuthComplete with CODE. */
public class ZaloSDK {
    public static final ZaloSDK Instance = new ZaloSDK();

    /** OAuth code of the stand-in Zalo account; the stand-in server accepts any code. */
    public static final String CODE = "zalo-code-device";

    private ZaloSDK() {
    }

    public void authenticateZaloWithAuthenType(Activity activity, LoginVia loginVia, String codeChallenge,
                                               OAuthCompleteListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onGetOAuthComplete(new OauthResponse(CODE)));
        }
    }

    /** Nothing was started, so no result is handled. */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
