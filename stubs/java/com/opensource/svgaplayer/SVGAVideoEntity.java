// Stand-in for SVGAPlayer (com.opensource.svgaplayer), an animation renderer not served here: nothing is decoded or drawn.
package com.opensource.svgaplayer;

/** A decoded animation (never produced by this stand-in's parser). */
public class SVGAVideoEntity {
    SVGAVideoEntity() {
    }

    /** Frees the animation's images and sounds. */
    public void clear() {
    }
}
