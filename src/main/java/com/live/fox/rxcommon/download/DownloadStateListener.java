/*
 * Callback receiving each download state change sent by DownloadStarter.
 */
package com.live.fox.rxcommon.download;

public interface DownloadStateListener{
    void onStateChanged(DownloadState state);
}
