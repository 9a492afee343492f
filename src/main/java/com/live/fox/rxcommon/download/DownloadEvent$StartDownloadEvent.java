package com.live.fox.rxcommon.download;

import java.io.Serializable;
import java.util.List;

/**
 * Entries whose URL is already in the service's list are skipped; new ones go first.
 */
public class DownloadEvent$StartDownloadEvent extends DownloadEvent$DownloadCommonEvent implements Serializable {

    public List<DownLoadFileInfo> downLoadFileInfos;

    public DownloadEvent$StartDownloadEvent(List<DownLoadFileInfo> downLoadInfos) {
        this.downLoadFileInfos = downLoadInfos;
    }
}
