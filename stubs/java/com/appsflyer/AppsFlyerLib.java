// Stand-in for the AppsFlyer SDK (com.appsflyer), an analytics SDK: nothing is sent.
package com.appsflyer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.Map;

/** Events are dropped; the listener hears that the service is not available. */
public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private static final int ERROR_UNAVAILABLE = -1;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues,
                         AppsFlyerRequestListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> listener.onError(ERROR_UNAVAILABLE, "AppsFlyer not available"));
        }
    }
}
