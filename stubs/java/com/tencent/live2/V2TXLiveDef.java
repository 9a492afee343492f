// Stand-in for the Tencent LiteAV player SDK (com.tencent.live2 / com.tencent.rtmp): native-only, so nothing is played or drawn.
package com.tencent.live2;

public class V2TXLiveDef {

    /** Protocol of a pusher. */
    public enum V2TXLiveMode {
        TXLiveMode_RTMP, TXLiveMode_RTC
    }

    public enum V2TXLiveRotation {
        V2TXLiveRotation0, V2TXLiveRotation90, V2TXLiveRotation180, V2TXLiveRotation270
    }

    public enum V2TXLiveFillMode {
        V2TXLiveFillModeFill, V2TXLiveFillModeFit, V2TXLiveFillModeScaleFill
    }

    /** One stream of a live source. */
    public static class V2TXLiveStreamInfo {
        public String url;

        @Override
        public String toString() {
            return "V2TXLiveStreamInfo{" + url + "}";
        }
    }

    /** Periodic player figures (CPU in percent). */
    public static class V2TXLivePlayerStatistics {
        public int systemCpu;
    }

    public static class V2TXLiveVideoFrame {
    }
}
