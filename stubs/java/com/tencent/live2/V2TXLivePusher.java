// Stand-in for the Tencent LiteAV pusher SDK (com.tencent.live2): camera and encoder are native-only, so nothing is captured or sent.
package com.tencent.live2;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

/** Live-stream pusher: camera preview, beauty and pushing to a URL. Methods return a V2TXLiveCode. */
public abstract class V2TXLivePusher {
    public abstract int setRenderView(TXCloudVideoView view);

    public abstract int startCamera(boolean frontCamera);

    public abstract int stopCamera();

    public abstract int startPush(String url);

    public abstract int stopPush();

    /** 1 while pushing, else 0. */
    public abstract int isPushing();

    public abstract TXBeautyManager getBeautyManager();
}
