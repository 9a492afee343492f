package com.live.fox.rxcommon.download;

import java.io.Serializable;

/**删除下载记录
 */
public class DownloadEvent$Delete extends DownloadEvent$DownloadCommonEvent implements Serializable {
    /**
     * Matched against the service's download list by URL only, not by object identity.
     */
    public DownLoadFileInfo downLoadFileInfo;

    public DownloadEvent$Delete(DownLoadFileInfo downLoadFileInfo) {
        this.downLoadFileInfo = downLoadFileInfo;
    }
}
