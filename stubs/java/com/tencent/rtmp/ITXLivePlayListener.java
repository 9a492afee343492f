// Stand-in for the Tencent LiteAV player SDK (com.tencent.live2 / com.tencent.rtmp): native-only, so nothing is played or drawn.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
