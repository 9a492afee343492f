// Stand-in for Umeng APM launch tracing (com.efs.sdk.launch), an analytics SDK: nothing is recorded.
package com.efs.sdk.launch;

import android.content.Context;

public class LaunchManager {
    public static void onTracePage(Context context, String page, boolean isStart) {
    }
}
