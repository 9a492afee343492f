/*
 * Click listener that routes clicks to PromoteListFragment.onRetryClick, whichever view it is
 * attached to.
 */
package com.live.fox.ui.home;

import android.view.View;

public final class PromoteListClickListener implements View.OnClickListener {
    private final PromoteListFragment fragment;

    public PromoteListClickListener(PromoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onRetryClick(view);
    }
}
