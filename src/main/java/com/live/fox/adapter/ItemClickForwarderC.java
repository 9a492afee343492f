/*
 * Click listener that forwards each click, with the clicked view, to VideoAdapter.onShareClick for
 * the position it was built with.
 */
package com.live.fox.adapter;

import android.view.View;

public final class ItemClickForwarderC implements View.OnClickListener {
    private final VideoAdapter target;

    /**
     * Fixed when the listener is made, so clicks report that position even if the item later
     * moves.
     */
    private final int position;

    public ItemClickForwarderC(VideoAdapter target, int position) {
        this.target = target;

        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.target.onShareClick(this.position, view);
    }
}
