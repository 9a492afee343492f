// Stand-in for the Tencent LiteAV player SDK (com.tencent.live2 / com.tencent.rtmp): native-only, so nothing is played or drawn.
package com.tencent.rtmp;

/** Buffering settings (seconds); nothing buffers here, so they are ignored. */
public class TXLivePlayConfig {
    public void setAutoAdjustCacheTime(boolean autoAdjust) {
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
    }
}
