package com.live.fox.ui.login;

import android.app.Activity;

/**
 * What the login screen does with one server answer (code 0 is success), run on the main thread
 * through ActivityActionRunnable.
 */
public interface LoginViewModel$ResultCallback {
    void handleResult(int code, String message, Activity activity);
}
