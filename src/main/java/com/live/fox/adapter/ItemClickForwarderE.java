/*
 * Click listener that forwards each click, with the clicked view, to VideoAdapter.onGameClick for
 * the position it was built with.
 */
package com.live.fox.adapter;

import android.view.View;

public final class ItemClickForwarderE implements View.OnClickListener {
    private final VideoAdapter target;

    /**
     * Fixed when the listener is made, so clicks report that position even if the item later
     * moves.
     */
    private final int position;

    public ItemClickForwarderE(VideoAdapter target, int position) {
        this.target = target;

        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.target.onGameClick(this.position, view);
    }
}
