package com.live.fox.rxcommon.download;

import java.io.Serializable;

/**
 * The entry's current status decides: 2 or -1 pause, 1 or 4 restart.
 */
public class DownloadEvent$PauseOrStartSingeDownloadEvent extends DownloadEvent$DownloadCommonEvent implements Serializable {
    public DownLoadFileInfo downLoadFileInfo;

    public DownloadEvent$PauseOrStartSingeDownloadEvent(DownLoadFileInfo downLoadFileInfo) {
        this.downLoadFileInfo = downLoadFileInfo;
    }
}
