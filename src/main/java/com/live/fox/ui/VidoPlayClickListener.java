/*
 * Forwards each click on the view it is attached to into VidoPlayActivity's onFinishClick, passing
 * the clicked view along.
 */
package com.live.fox.ui;

import android.view.View;

public final class VidoPlayClickListener implements View.OnClickListener {
    private final VidoPlayActivity activity;

    public VidoPlayClickListener(VidoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onFinishClick(v);
    }
}
