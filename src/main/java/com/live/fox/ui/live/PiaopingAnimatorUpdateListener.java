/*
 * Relays each frame update of a ValueAnimator to PiaopingFragment.onAnimatorUpdate, where the
 * animator's current value can be read.
 */
package com.live.fox.ui.live;

import android.animation.ValueAnimator;

public final class PiaopingAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final PiaopingFragment fragment;

    public PiaopingAnimatorUpdateListener(PiaopingFragment piaopingFragment) {
        this.fragment = piaopingFragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Runs on every animation frame, so work in the fragment method runs at frame rate.
        this.fragment.onAnimatorUpdate(valueAnimator);
    }
}
