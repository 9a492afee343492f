/*
 * Process-wide singleton that drives the FileDownloader library on behalf of the download service.
 * It holds one listener and a list of file entries handed in by setTasks, and starts a new
 * DownloadTask per entry, all reporting to that listener. Set the listener before starting
 * anything, because each task captures the listener current at its start. getInstance also sets up
 * the library on first use, so the other methods can call FileDownloader.getImpl() directly. Files
 * land in a fixed cache folder on external storage, built once in the static block.
 */
package com.live.fox.rxcommon.download;

import android.os.Environment;

import com.liulishuo.filedownloader.FileDownloader;
import com.live.fox.utils.AppManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadManager {

    private static DownloadManager instance;
    private DownloadListener listener;
    /**
     * The caller's list itself, not a copy, so entries the caller adds or removes later are seen
     * here too.
     */
    private List<DownLoadFileInfo> pendingTasks;
    /**
     * Cache folder ending in a separator; DownloadTask and the service append a file name to it to
     * get a download path.
     */
    public static String downloadDir;

    static {
        downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "JZ_BOX" + File.separator + "cache" + File.separator;
        String videoCacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "JZ_BOX" + File.separator + "cache" + File.separator + "video-cache" + File.separator;
    }

    private DownloadManager() {
    }

    /**
     * Runs the library setup on every call, which is cheap after the first, so any caller of the
     * manager finds FileDownloader ready.
     */
    public static DownloadManager getInstance() {
        initDownloader();
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    private static void initDownloader() {
        // Setup is skipped once the library already holds an application context, so repeated
        // calls do not re-run it.
        if (com.liulishuo.filedownloader.util.FileDownloadHelper.getAppContext() == null) {
            FileDownloader.setup(AppManager.getApplication());
        }
    }

    /**
     * Starts a fresh task for every pending entry whatever its status, unlike
     * startIncompleteTasks, which skips paused ones.
     */
    public void startPendingTasks() {
        if (pendingTasks == null) return;
        for (DownLoadFileInfo url : pendingTasks) {
            DownloadTask downloadTask = new DownloadTask();
            downloadTask.startDownload(url.getUrl(), url.getFileName(), listener);
        }
    }

    public void pauseOrResume(DownLoadFileInfo downLoadFileInfo) {
        // The entry's status decides: waiting (-1) or downloading (2) pauses the library task by
        // its task id. Paused (1) or error (4) starts a new task for the same url and file name,
        // which writes to the same path. Started (0) and complete (3) take no action.
        if (downLoadFileInfo.getStatus() == 2 || downLoadFileInfo.getStatus() == -1) {
            FileDownloader.getImpl().pause(downLoadFileInfo.getTaskId());
        } else if (downLoadFileInfo.getStatus() == 1 || downLoadFileInfo.getStatus() == 4) {
            DownloadTask downloadTask = new DownloadTask();
            downloadTask.startDownload(downLoadFileInfo.getUrl(), downLoadFileInfo.getFileName(), listener);
        }
    }

    public void pauseAll() {
        // Pauses every running library task.
        FileDownloader.getImpl().pauseAll();
        if (pendingTasks == null) return;
        List<String> urls = new ArrayList<>();
        for (DownLoadFileInfo downLoadFileInfo : pendingTasks) {
            urls.add(downLoadFileInfo.getUrl());
        }
    }

    /**
     * Replaces the tracked list and immediately starts its non-paused entries, so an entry queued
     * at -1 starts here.
     */
    public void setTasks(List<DownLoadFileInfo> downLoadFileInfos) {
        this.pendingTasks = downLoadFileInfos;
        startIncompleteTasks(); // 启动未暂停的任务
    }

    public void startIncompleteTasks() {
        if (pendingTasks == null) return;
        // 只启动未暂停的任务
        for (DownLoadFileInfo downLoadFileInfo : pendingTasks) {
            // Example: after a restore every entry has status 1, so nothing starts; a newly queued
            // entry at -1 or a failed one at 4 does start.
            if (downLoadFileInfo.getStatus() != 1) {
                DownloadTask downloadTask = new DownloadTask();
                downloadTask.startDownload(downLoadFileInfo.getUrl(), downLoadFileInfo.getFileName(), listener);
            }
        }
    }

    public void deleteFiles(List<DownLoadFileInfo> downLoadFileInfos) {
        for (DownLoadFileInfo downLoadFileInfo : downLoadFileInfos) {
            deleteFile(downLoadFileInfo);
        }
    }

    public void deleteFile(DownLoadFileInfo downLoadFileInfo) {
        // Asks the library to clear the task and the file at the entry's stored path.
        FileDownloader.getImpl().clear(downLoadFileInfo.getId(), downLoadFileInfo.getFilePath());
    }

    /**
     * Call before any task starts; DownloadTask calls the listener without a null check.
     */
    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }
}
