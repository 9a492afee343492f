package com.live.fox.utils;

import java.security.GeneralSecurityException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Prepares HttpsURLConnection for downloads: a TLS context with the system trust store and host
 * name check (certificates are still verified).
 */
public final class HttpsHelper {

    private static boolean done;

    private HttpsHelper() {
    }

    public static synchronized void setup() {
        if (done) {
            return;
        }
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, null, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
            done = true;
        } catch (GeneralSecurityException e) {
            LogUtils.log("HttpsHelper", "TLS setup failed: " + e.getMessage());
        }
    }
}
