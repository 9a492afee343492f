/*
 * Passes the current and total values of each onProgress call, unchanged, to
 * FileProgressHandler.updateProgress.
 */
package com.live.fox.dialog;

import com.live.fox.okhttp.request.progress.ProgressListener;

public final class ProgressForwarder implements ProgressListener {
    private final FileProgressHandler listener;

    public ProgressForwarder(FileProgressHandler fileProgressHandler) {
        this.listener = fileProgressHandler;
    }

    @Override
    public final void onProgress(long current, long total) {
        this.listener.updateProgress(current, total);
    }
}
