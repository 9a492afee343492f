/*
 * Replaces the primary clip with a plain-text clip labelled "text", using AppManager's application
 * context so callers pass no context.
 */
package com.live.fox.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 *设置剪切板
 */

public final class ClipboardUtils {

    public static void copyToClipboard(CharSequence text) {
        Context c = AppManager.getApplication();
        ClipboardManager clipboard = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", text);
        clipboard.setPrimaryClip(clip);
    }
}
