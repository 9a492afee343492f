package com.live.fox.utils;

import android.content.Context;
import android.text.TextUtils;

import com.live.fox.R;

/**
 *直播链接工具
 */
public class StreamUrlChecker {

    public static boolean checkStreamUrl(String url, Context context){
        // Null, empty, or a scheme other than http, https or rtmp is rejected with the same toast
        // that the second check uses.
        if (TextUtils.isEmpty(url) || (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("rtmp://"))) {
            ToastUtils.showCenteredText(context.getString(R.string.bfdzbhf));
            return false;
        }
        // Any rtmp URL passes. An http(s) URL needs ".flv" somewhere in it, and ".m3u8" passes
        // with any scheme.
        if (url.startsWith("rtmp://") ||
                ((url.startsWith("http://") || url.startsWith("https://")) && url.contains(".flv")) ||
                url.contains(".m3u8")) {
            return true;  // 通过检查，视为合法
        } else {
            ToastUtils.showCenteredText(context.getString(R.string.bfdzbhf));
            return false;
        }
    }
}
