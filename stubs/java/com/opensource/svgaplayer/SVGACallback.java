// Stand-in for SVGAPlayer (com.opensource.svgaplayer), an animation renderer not served here: nothing is decoded or drawn.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
