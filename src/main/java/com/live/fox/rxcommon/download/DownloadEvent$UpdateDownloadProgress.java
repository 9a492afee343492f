package com.live.fox.rxcommon.download;

import java.io.Serializable;
import java.util.List;

public class DownloadEvent$UpdateDownloadProgress extends DownloadEvent$DownloadCommonEvent implements Serializable {
    /**
     * A copy of the service's list taken at posting; the entries themselves are shared.
     */
    public List<DownLoadFileInfo> downLoadFileInfos;

    public DownloadEvent$UpdateDownloadProgress(List<DownLoadFileInfo> downLoadFileInfos) {
        this.downLoadFileInfos = downLoadFileInfos;
    }
}
