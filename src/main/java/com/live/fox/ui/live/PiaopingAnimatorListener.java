/*
 * Passes every frame update of a ValueAnimator to PiaopingFragment.onAnimatorUpdate, which gets
 * the animator itself and so can read its current value.
 */
package com.live.fox.ui.live;

import android.animation.ValueAnimator;

public final class PiaopingAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private final PiaopingFragment fragment;

    public PiaopingAnimatorListener(PiaopingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.fragment.onAnimatorUpdate(valueAnimator);
    }
}
