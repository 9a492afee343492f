/*
 * Callback contract through which a download task reports its latest state snapshot.
 */
package com.live.fox.rxcommon.download;

public interface DownloadListener {

    void onStateChanged(DownloadState downloadState);
}
