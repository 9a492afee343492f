package com.live.fox.rxcommon.download;

import java.io.Serializable;

/**
 * 下载相关事件基类
 */
public class DownloadEvent$DownloadCommonEvent implements Serializable {
}
