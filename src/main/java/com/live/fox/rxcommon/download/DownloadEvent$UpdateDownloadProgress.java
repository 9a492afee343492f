package com.live.fox.rxcommon.download;

import java.io.Serializable;
import java.util.List;

public class DownloadEvent$UpdateDownloadProgress extends DownloadEvent$DownloadCommonEvent implements Serializable {
    /**
     * The service's live list itself, so later changes to it show through.
     */
    public List<DownLoadFileInfo> downLoadFileInfos;

    public DownloadEvent$UpdateDownloadProgress(List<DownLoadFileInfo> downLoadFileInfos) {
        this.downLoadFileInfos = downLoadFileInfos;
    }
}
