// Stand-in for Umeng's link SDK (com.umeng.umlink): no link service is reached.
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * No link service: a link is resolved locally (its path and query parameters go to onLink);
 * install-parameter requests report onError.
 */
public class MobclickLink {
    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
        if (uri == null || listener == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        listener.onLink(uri.getPath() == null ? "" : uri.getPath(), params);
    }

    public static void getInstallParams(Context context, boolean clipBoardEnabled, UMLinkListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError("UMLink not available"));
        }
    }
}
