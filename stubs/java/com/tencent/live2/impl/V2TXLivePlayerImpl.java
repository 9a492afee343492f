// Stand-in for the Tencent LiteAV player SDK (com.tencent.live2 / com.tencent.rtmp): native-only, so nothing is played or drawn.
package com.tencent.live2.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.live2.V2TXLiveCode;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;

/**
 * Accepts every call and keeps the playing flag; no stream is opened. Starting or switching a
 * stream reports connected / playing to the observer on the main thread, as a stream that
 * plays at once would.
 */
public class V2TXLivePlayerImpl extends V2TXLivePlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String url;
    private V2TXLivePlayerObserver observer;

    public V2TXLivePlayerImpl(Context context) {
    }

    @Override
    public void setObserver(V2TXLivePlayerObserver observer) {
        this.observer = observer;
    }

    /**
     * The SDK reports these only once the stream connects and shows video; this stub posts them at
     * once, and drops them if the URL is empty or has been changed or stopped before the post
     * runs.
     */
    private void reportPlaying(boolean firstPlay) {
        String playing = url;
        main.post(() -> {
            if (observer != null && playing != null && !playing.isEmpty() && playing.equals(url)) {
                if (firstPlay) {
                    observer.onConnected(this, new Bundle());
                }
                observer.onVideoPlaying(this, firstPlay, new Bundle());
            }
        });
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int setRenderRotation(V2TXLiveDef.V2TXLiveRotation rotation) {
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode) {
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int startLivePlay(String url) {
        this.url = url;
        reportPlaying(true);
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int switchStream(String url) {
        this.url = url;
        reportPlaying(false);
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public ArrayList<V2TXLiveDef.V2TXLiveStreamInfo> getStreamList() {
        ArrayList<V2TXLiveDef.V2TXLiveStreamInfo> list = new ArrayList<>();
        if (url != null) {
            V2TXLiveDef.V2TXLiveStreamInfo info = new V2TXLiveDef.V2TXLiveStreamInfo();
            info.url = url;
            list.add(info);
        }
        return list;
    }

    @Override
    public int stopPlay() {
        url = null;
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    /**
     * Gives 1 whenever a URL was set and not stopped, even an empty one, though nothing plays.
     */
    @Override
    public int isPlaying() {
        return url != null ? 1 : 0;
    }

    @Override
    public int pauseAudio() {
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int resumeAudio() {
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int pauseVideo() {
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int resumeVideo() {
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int setPlayoutVolume(int volume) {
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int setCacheParams(float minTime, float maxTime) {
        return V2TXLiveCode.V2TXLIVE_OK;
    }
}
