package com.live.fox.rxcommon.download;

import java.io.Serializable;

/**一个下载任务完成
 */
public class DownloadEvent$OneDownloadTaskComplete extends DownloadEvent$DownloadCommonEvent implements Serializable {
}
