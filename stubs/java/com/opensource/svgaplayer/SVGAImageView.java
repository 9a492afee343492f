// Stand-in for SVGAPlayer (com.opensource.svgaplayer), an animation renderer not served here: nothing is decoded or drawn.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Plain ImageView; playing ends at once with onFinished. */
public class SVGAImageView extends ImageView {
    private SVGACallback callback;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    public void startAnimation() {
        if (callback != null) {
            callback.onFinished();
        }
    }

    /** play: start from this frame (which also ends at once). */
    public void stepToFrame(int frame, boolean play) {
        if (play) {
            startAnimation();
        }
    }

    public void stopAnimation() {
    }
}
