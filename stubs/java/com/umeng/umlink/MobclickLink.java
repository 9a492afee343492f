// Stand-in for Umeng analytics (com.umeng.*), an analytics SDK: nothing is recorded or sent.
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/** No link service: links are not resolved, install-parameter requests report onError. */
public class MobclickLink {
    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
    }

    public static void getInstallParams(Context context, boolean clipBoardEnabled, UMLinkListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError("UMLink not available"));
        }
    }
}
