// Stand-in for the Tencent LiteAV player SDK (com.tencent.live2 / com.tencent.rtmp): native-only, so nothing is played or drawn.
package com.tencent.live2;

public class V2TXLiveCode {
    public static final int V2TXLIVE_OK = 0;
}
