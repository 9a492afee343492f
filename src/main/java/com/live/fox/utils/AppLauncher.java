package com.live.fox.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens another app for sharing. The target is either a package name ("com.zing.zalo") or an app
 * link ("fb://..."); canOpen/isAppInstalled say whether some installed app can take it.
 */
public final class AppLauncher {

    private AppLauncher() {
    }

    public static boolean canOpen(Context context, String target) {
        Intent intent = buildIntent(context, target);
        return intent != null && intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean isAppInstalled(Context context, String target) {
        return canOpen(context, target);
    }

    /** Starts the app; does nothing when nothing can open the target. */
    public static void open(Context context, String target) {
        if (!canOpen(context, target)) {
            return;
        }
        Intent intent = buildIntent(context, target);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void launchApp(Context context, String target) {
        open(context, target);
    }

    private static Intent buildIntent(Context context, String target) {
        if (context == null || TextUtils.isEmpty(target)) {
            return null;
        }
        if (target.contains(":")) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(target));
        }
        return context.getPackageManager().getLaunchIntentForPackage(target);
    }
}
