package com.live.fox.okhttp.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads a file (the app update package) through the system download manager, which shows
 * progress in a notification; tapping the finished notification opens the file.
 */
public class DownloadHelper {
    private final Context context;

    public DownloadHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Queues the download; a URL the download manager refuses is dropped. */
    public void download(String url) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return;
        }
        Uri uri = Uri.parse(url);
        String name = uri.getLastPathSegment();
        if (name == null || name.isEmpty()) {
            name = "update.apk";
        }
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, name)
                .setMimeType("application/vnd.android.package-archive");
        try {
            manager.enqueue(request);
        } catch (RuntimeException ignored) {
            // not an http(s) URL, or no storage
        }
    }
}
