package com.live.fox.rxcommon.download;

import java.io.Serializable;
import java.util.List;

/**
 * The download events: what is sent to FileDownloadService and what it posts back.
 */
public final class DownloadEvent {

    private DownloadEvent() {
    }

    /**
     * 下载相关事件基类
     */
    public static class DownloadCommonEvent implements Serializable {
    }

    /**
     * Entries whose URL is already in the service's list are skipped; new ones go first.
     */
    public static class StartDownloadEvent extends DownloadCommonEvent implements Serializable {

        public List<DownLoadFileInfo> downLoadFileInfos;

        public StartDownloadEvent(List<DownLoadFileInfo> downLoadInfos) {
            this.downLoadFileInfos = downLoadInfos;
        }
    }

    /**
     * The entry's current status decides: 2 or -1 pause, 1 or 4 restart.
     */
    public static class PauseOrStartSingeDownloadEvent extends DownloadCommonEvent implements Serializable {
        public DownLoadFileInfo downLoadFileInfo;

        public PauseOrStartSingeDownloadEvent(DownLoadFileInfo downLoadFileInfo) {
            this.downLoadFileInfo = downLoadFileInfo;
        }
    }

    /**全部开始
     */
    public static class StartAll extends DownloadCommonEvent implements Serializable {
    }

    /**
     * Pauses every running task; entries stay in the list and the database.
     */
    public static class PauseAll extends DownloadCommonEvent implements Serializable {
    }

    /**删除下载记录
     */
    public static class Delete extends DownloadCommonEvent implements Serializable {
        /**
         * Matched against the service's download list by URL only, not by object identity.
         */
        public DownLoadFileInfo downLoadFileInfo;

        public Delete(DownLoadFileInfo downLoadFileInfo) {
            this.downLoadFileInfo = downLoadFileInfo;
        }
    }

    /**全部删除
     */
    public static class DeleteAll extends DownloadCommonEvent implements Serializable {
    }

    /**
     * 请求推送下载进度
     */
    public static class NeedDownloadList extends DownloadCommonEvent implements Serializable {
    }

    public static class UpdateDownloadProgress extends DownloadCommonEvent implements Serializable {
        /**
         * A copy of the service's list taken at posting; the entries themselves are shared.
         */
        public List<DownLoadFileInfo> downLoadFileInfos;

        public UpdateDownloadProgress(List<DownLoadFileInfo> downLoadFileInfos) {
            this.downLoadFileInfos = downLoadFileInfos;
        }
    }

    /**一个下载任务完成
     */
    public static class OneDownloadTaskComplete extends DownloadCommonEvent implements Serializable {
    }
}
