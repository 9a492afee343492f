/*
 * Plain view click listener bound to one list position. Each click hands that position and the
 * clicked view to the fragment's onItemViewClick.
 */
package com.live.fox.ui.mine.activity.noble;

import android.view.View;

public final class NobleItemClickListener implements View.OnClickListener {
    private final NobleLevelFragment fragment;
    /**
     * Fixed at construction and not read again from the list, so the listener must be rebuilt if
     * the item moves.
     */
    private final int position;

    public NobleItemClickListener(NobleLevelFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.onItemViewClick(this.position, v);
    }
}
