package com.live.fox.rxcommon.download;

import java.io.Serializable;

/**全部删除
 */
public class DownloadEvent$DeleteAll extends DownloadEvent$DownloadCommonEvent implements Serializable {
}
