// Stand-in for Tencent VAP (com.tencent.qgame.animplayer), a video-animation renderer not served here: nothing is played.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.inter.IFetchResource;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;

/** Empty FrameLayout; startPlay reports onFailed because no decoder is available. */
public class AnimView extends FrameLayout {
    private static final int ERROR_UNAVAILABLE = 10001;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IAnimListener animListener;

    public AnimView(Context context) {
        super(context);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimListener(IAnimListener listener) {
        this.animListener = listener;
    }

    public void setFetchResource(IFetchResource fetchResource) {
    }

    public void setScaleType(ScaleType scaleType) {
    }

    /**
     * VAP decodes and plays the file; this stub ignores it and posts onFailed with a fixed code,
     * or does nothing without a listener.
     */
    public void startPlay(File file) {
        IAnimListener listener = animListener;
        if (listener != null) {
            mainHandler.post(() -> listener.onFailed(ERROR_UNAVAILABLE, "VAP player not available"));
        }
    }

    public void stopPlay() {
    }
}
