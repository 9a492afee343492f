/*
 * Wraps one FileDownloader task: builds it for a url and target file, turns the library's
 * callbacks into status codes on a DownloadState, and forwards that state to a DownloadListener.
 * One state object is created per start and reused by every callback, so fields set in an earlier
 * callback, such as the task id or byte counts, remain in later reports. The url is stored as the
 * task tag so each callback can name its download.
 */
package com.live.fox.rxcommon.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

public class DownloadTask {

    /**
     * listener must be non-null, since every reporting callback calls it directly.
     */
    public void startDownload(String url, String fileName, final DownloadListener listener) {

        final DownloadState state = new DownloadState();
        // Same path the service records as the entry's file path, so deletion later targets this
        // file.
        String downloadPath = DownloadManager.downloadDir  + fileName;
        BaseDownloadTask task = FileDownloader.getImpl().create(url);
        task.setPath(downloadPath);
        // The library retries up to three times before reporting an error; the retry callback
        // itself reports nothing.
        task.setAutoRetryTimes(3);
        // Caps progress callbacks at about 400 over the whole download, limiting how often the
        // listener fires.
        task.setCallbackProgressTimes(400);
        // The speed read in progress is recalculated at intervals of at least 300 ms.
        task.setMinIntervalUpdateSpeed(300);
        task.setTag(url);
        task.setListener(new FileDownloadListener() {
            @Override
            protected void blockComplete(BaseDownloadTask task) {
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // 下载暂停
                state.status = 1;
                // Only status and url change here, so a pause report still carries the byte counts
                // from the last progress callback.
                state.url = (String) task.getTag();
                listener.onStateChanged(state);
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                // 连接建立成功
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // 下载出错
                state.status = 4;
                state.url = (String) task.getTag();
                listener.onStateChanged(state);
            }

            @Override
            protected void retry(BaseDownloadTask task, Throwable ex, int soFarBytes, int totalBytes) {
                // 重试
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // 下载完成
                state.status = 3;
                state.url = (String) task.getTag();
                // Completion reports the library's int total, overwriting the count left by
                // progress.
                state.totalBytes = task.getSmallFileTotalBytes();
                listener.onStateChanged(state);
            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // 等待下载
                state.status = -1;
                // Only pending exposes the library task object; the service saves the task id
                // reported here to its database row.
                state.task = task;
                state.url = (String) task.getTag();
                state.taskId = task.getId();
                listener.onStateChanged(state);
            }

            @Override
            protected void started(BaseDownloadTask task) {
                super.started(task);
                // 开始下载
                state.status = 0;
                state.url = (String) task.getTag();
                // The task id is set again here, so it is present even if pending was not reported
                // first.
                state.taskId = task.getId();
                listener.onStateChanged(state);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                //下载中
                state.status = 2;
                // The library's int counts are widened into the state's long fields.
                state.soFarBytes = soFarBytes;
                state.totalBytes = totalBytes;
                state.speed = task.getSpeed();
                state.url = (String) task.getTag();
                listener.onStateChanged(state);
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }
        });
        // The listener is attached before start, so no early callback is missed.
        task.start();
    }
}
