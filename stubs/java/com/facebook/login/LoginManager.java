// Stand-in for the Facebook login SDK (com.facebook), a sign-in service: sign-in always succeeds
// with the stand-in account's token.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

/**
 * Every login attempt succeeds with the token of this device's stand-in Facebook account
 * (TOKEN), reported to the registered callback.
 */
public class LoginManager {
    /** Access token of the stand-in Facebook account; the stand-in server accepts any token. */
    public static final String TOKEN = "fb-token-device";
    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logOut() {
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        FacebookCallback<LoginResult> target = callback;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onSuccess(new LoginResult(new AccessToken(TOKEN))));
        }
    }
}
