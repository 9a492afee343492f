package com.live.fox.rxcommon.download;

import java.io.Serializable;

/**
 * 请求推送下载进度
 */
public class DownloadEvent$NeedDownloadList extends DownloadEvent$DownloadCommonEvent implements Serializable {
}
