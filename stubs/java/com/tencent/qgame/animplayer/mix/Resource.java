// Stand-in for Tencent VAP (com.tencent.qgame.animplayer), a video-animation renderer not served here: nothing is played.
package com.tencent.qgame.animplayer.mix;

import android.graphics.Bitmap;

/** A mixed-in image or text slot of an animation. */
public class Resource {
    private String tag = "";
    private Bitmap bitmap;

    public String getTag() {
        return tag;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
