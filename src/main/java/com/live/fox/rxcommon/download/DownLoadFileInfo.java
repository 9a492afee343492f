package com.live.fox.rxcommon.download;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * One file in the download list, stored in the download-record table. Status: -1 waiting,
 * 0 started, 1 paused, 2 downloading, 3 done, 4 failed.
 */
public class DownLoadFileInfo extends LitePalSupport implements Serializable {

    /** Row id of the record (filled in by LitePal). */
    private int id;
    private String url;
    private String fileName;
    private String filePath;
    private int status = -1;
    private int taskId;
    private long soFarBytes;
    private long totalBytes;
    private int speed;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** FileDownloader task id of the running download. */
    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setSoFarBytes(long soFarBytes) {
        this.soFarBytes = soFarBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }
}
