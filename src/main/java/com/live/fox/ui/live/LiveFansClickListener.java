/*
 * Click listener that passes the clicked view to LiveFansListFragment's onInviteClick, which does
 * all of the handling.
 */
package com.live.fox.ui.live;

import android.view.View;

public final class LiveFansClickListener implements View.OnClickListener {
    private final LiveFansListFragment fragment;

    public LiveFansClickListener(LiveFansListFragment liveFansListFragment) {
        this.fragment = liveFansListFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onInviteClick(view);
    }
}
