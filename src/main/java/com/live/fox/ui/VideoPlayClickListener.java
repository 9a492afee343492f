/*
 * Sends clicks from the view this is set on to the video activity's back-click handler, passing
 * the clicked view along.
 */
package com.live.fox.ui;

import android.view.View;

public final class VideoPlayClickListener implements View.OnClickListener {
    private final VidoPlayActivity activity;

    public VideoPlayClickListener(VidoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
