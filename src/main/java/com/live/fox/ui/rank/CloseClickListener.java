/*
 * A click handler tied to one activity, given at construction and kept for the listener's whole
 * life.
 */
package com.live.fox.ui.rank;

import android.view.View;

/**
 * Sends the close button's click to AnchorRankActivity.onCloseClick.
 */
public final class CloseClickListener implements View.OnClickListener {
    private final AnchorRankActivity activity;

    public CloseClickListener(AnchorRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is passed on unchanged.
        activity.onCloseClick(v);
    }
}
