package com.live.fox.view.rotate.listener;

import android.animation.ValueAnimator;

/**
 * Events of a WheelSurfView spin.
 */
public interface RotateListener {

    /** The wheel stopped on position (1-based) whose description is des. */
    void onRotateEnd(int position, String des);

    /** Called on every animation frame. */
    void onRotateUpdate(ValueAnimator animation);
}
