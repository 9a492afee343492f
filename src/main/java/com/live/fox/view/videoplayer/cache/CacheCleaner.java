/*
 * Deletes the files in the folder that ProxyCacheManager downloads into, on a separate named
 * thread so the caller never waits for disk work; a null context does nothing.
 */
package com.live.fox.view.videoplayer.cache;

import android.content.Context;

import java.io.File;

/**
 * Deletes the preloaded videos (the video-cache folder) on a background thread.
 */
public final class CacheCleaner {

    private CacheCleaner() {
    }

    public static void clean(Context context) {
        if (context == null) {
            return;
        }
        final File dir = new File(context.getApplicationContext().getCacheDir(), ProxyCacheManager.DIR);
        new Thread(() -> {
            // listFiles returns null when the folder does not exist yet, so nothing is deleted
            // then.
            File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
        }, "video-cache-clean").start();
    }
}
