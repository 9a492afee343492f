package com.live.fox.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * URL router. open() shows web links inside the app (FragmentContentActivity); the other entries
 * are for links marked "open outside" and hand them to the system (browser or the app that owns
 * the link), falling back to the in-app page when nothing can open a web link. Blank links are
 * ignored.
 */
public final class JumpUtils {

    private JumpUtils() {
    }

    /** Web links in the in-app page; other schemes (app links) go to the system. */
    public static void open(Context context, String url) {
        if (context == null || StringUtils.isBlank(url)) {
            return;
        }
        if (isWebUrl(url)) {
            FragmentContentActivity.startWithUrl(context, "", url);
        } else {
            openUrl(context, url);
        }
    }

    /** Opens the link outside the app. */
    public static void openUrl(Context context, String url) {
        if (context == null || StringUtils.isBlank(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (isWebUrl(url)) {
                FragmentContentActivity.startWithUrl(context, "", url);
            } else {
                LogUtils.log("JumpUtils", "no app for " + url);
            }
        }
    }

    public static void openBrowser(Context context, String url) {
        openUrl(context, url);
    }

    public static void openExternalUrl(Context context, String url) {
        openUrl(context, url);
    }

    /** The web fallback of a share target whose app is not installed. */
    public static void openJumpUrl(Context context, String url) {
        openUrl(context, url);
    }

    private static boolean isWebUrl(String url) {
        String lower = url.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }
}
