package com.live.fox.rxcommon.download;

import java.io.Serializable;

/**全部开始
 */
public class DownloadEvent$StartAll extends DownloadEvent$DownloadCommonEvent implements Serializable {
}
