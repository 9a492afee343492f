/*
 * Mutable snapshot of one download that a task fills in and hands to its listener on each change.
 */
package com.live.fox.rxcommon.download;

import com.liulishuo.filedownloader.BaseDownloadTask;

public class DownloadState {
    public long soFarBytes;
    public long totalBytes;
    public int speed;
    public BaseDownloadTask task;
    // -1 等待下载，0 开始下载，1 暂停，2 下载中，3 完成，4 出错
    public int status;
    public String url;
    public int taskId;
}
