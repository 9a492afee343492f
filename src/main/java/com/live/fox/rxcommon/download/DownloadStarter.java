/*
 * Starts a FileDownloader task for a URL and reports its lifecycle to a DownloadStateListener.
 * Each call builds one DownloadState, and the anonymous listener mutates and re-sends that same
 * object on every callback, so fields set earlier (taskId, byte counts) carry into later events.
 * Status codes map to events: -1 pending, 0 started, 1 paused, 2 progress, 3 completed, 4 error.
 */
package com.live.fox.rxcommon.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

public class DownloadStarter {
    public void startDownload(String url, String fileName, DownloadStateListener listener){
        // One state per download, shared by all callbacks; a listener that keeps it sees later
        // updates rather than a snapshot.
        DownloadState state=new DownloadState();
        // Same path as the service's setFilePath, downloadDir plus the file name.
        String path = DownloadManager.downloadDir + fileName;
        BaseDownloadTask task = FileDownloader.getImpl().create(url);
        task.setPath(path);
        // Up to three automatic retries before error fires; the retry events themselves are not
        // forwarded.
        task.setAutoRetryTimes(3);
        // Caps progress callbacks at about 400 over the whole download, limiting how often the
        // listener runs; speed is recomputed at least 300 ms apart.
        task.setCallbackProgressTimes(400);
        task.setMinIntervalUpdateSpeed(300);
        // The URL tag is what every callback copies into state.url, so listeners can tell
        // downloads apart.
        task.setTag(url);
        task.setListener(new FileDownloadListener() {
            @Override
            protected void blockComplete(BaseDownloadTask task) {
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                state.status=1;
                state.url= (String) task.getTag();
                listener.onStateChanged(state);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable throwable) {
                state.status=4;
                state.url= (String) task.getTag();
                listener.onStateChanged(state);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) { //progress
                state.status=2;
                state.soFarBytes=soFarBytes;
                state.totalBytes=totalBytes;
                state.speed=task.getSpeed();
                state.url= (String) task.getTag();
                listener.onStateChanged(state);
            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                state.status=-1;
                // Only pending stores the task itself, so later events reuse it from the shared
                // state.
                state.task=task;
                state.url= (String) task.getTag();
                state.taskId=task.getId();
                listener.onStateChanged(state);
            }

            @Override
            protected void started(BaseDownloadTask task) {
                super.started(task);
                state.status=0;
                state.url= (String) task.getTag();
                state.taskId=task.getId();
                listener.onStateChanged(state);
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }

            @Override
            protected void completed(BaseDownloadTask task) { //completed
                state.status=3;
                state.url= (String) task.getTag();
                // Total size is re-read on completion rather than kept from the last progress
                // event.
                state.totalBytes = task.getSmallFileTotalBytes();
                listener.onStateChanged(state);
            }

            @Override
            protected void retry(BaseDownloadTask task, Throwable throwable, int retryingTimes, int soFarBytes) {
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            }
        });
        task.start();
    }
}
