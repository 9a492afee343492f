// Stand-in for the Tencent LiteAV pusher SDK (com.tencent.live2): camera and encoder are native-only, so nothing is captured or sent.
package com.tencent.live2.impl;

import android.content.Context;

import com.tencent.live2.V2TXLiveCode;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

/** Accepts every call and keeps the pushing flag; no camera is opened and no stream is sent. */
public class V2TXLivePusherImpl extends V2TXLivePusher {
    /** Code for a push started without a URL. */
    private static final int ERR_INVALID_PARAMETER = -2;

    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private boolean pushing;

    public V2TXLivePusherImpl(Context context, V2TXLiveDef.V2TXLiveMode mode) {
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int startCamera(boolean frontCamera) {
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int stopCamera() {
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int startPush(String url) {
        if (url == null || url.isEmpty()) {
            return ERR_INVALID_PARAMETER;
        }
        pushing = true;
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int stopPush() {
        pushing = false;
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int isPushing() {
        return pushing ? 1 : 0;
    }

    @Override
    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }
}
