/*
 * Shows short toasts centred on screen through the application context, so callers need no
 * activity. The centred variants cancel the previous centred toast, one variant drops repeats
 * within two seconds, and another shows only for a positive type. Empty or null text is ignored.
 */
package com.live.fox.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    /** Shows the text centred (see showCenteredText). */
    public static void show(String message) {
        showCenteredText(message);
    }

    /** Same as show(String). */
    public static void showToast(String message) {
        show(message);
    }

    /** Shows the string resource centred. */
    public static void show(int resId) {
        showResourceMessage(resId);
    }


    public static void showResourceMessage(int resId) {
        showCenteredText(AppManager.getApplication().getResources().getString(resId));
    }

    /**
     * Uses the caller's context and the default position, and is not stored in toast, so the
     * centred variants never cancel it.
     */
    public static void showToastIf(Context context, String message, int type) {
        if (type > 0) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shared by showCenteredMessage and showCenteredText, so a toast from either is cancelled by
     * the next call to either.
     */
    private static Toast toast;

    public static void showCenteredMessage(CharSequence message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(AppManager.getApplication().getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showCenteredText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(AppManager.getApplication().getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private static long lastShowTime = 0;
    private static String lastMessage;

    public static void showThrottled(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        // The same text is shown at most once per 2000 ms, while different text always shows and
        // restarts the window: "a" at 0 shows, "a" at 1500 is dropped, "b" at 1600 shows, and "b"
        // at 3700 shows. The first call always shows because lastShowTime starts at 0.
        if ((currentTime - lastShowTime) > 2000) {
            lastShowTime = currentTime;
            lastMessage = message;
            Toast.makeText(AppManager.getApplication().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        } else if (!message.equals(lastMessage)){
            lastShowTime = currentTime;
            lastMessage = message;
            Toast.makeText(AppManager.getApplication().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }


}
