package com.live.fox.rxcommon.download;

import java.io.Serializable;

/**
 * Pauses every running task; entries stay in the list and the database.
 */
public class DownloadEvent$PauseAll extends DownloadEvent$DownloadCommonEvent implements Serializable {
}
