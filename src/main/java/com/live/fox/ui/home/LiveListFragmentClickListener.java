/*
 * Click listener that sends the clicked view to LiveListFragment.onMoreClick; it keeps only the
 * fragment reference passed in.
 */
package com.live.fox.ui.home;

import android.view.View;

public final class LiveListFragmentClickListener implements View.OnClickListener {
    private final LiveListFragment fragment;

    public LiveListFragmentClickListener(LiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onMoreClick(view);
    }
}
