/*
 * Attached to the retry button in PromoteListFragment2.initViews; each click calls onRetryClick,
 * which reloads only for logged-in users.
 */
package com.live.fox.ui.home;

import android.view.View;

public final class PromoteListRetryClickListener implements View.OnClickListener {
    private final PromoteListFragment2 fragment;

    public PromoteListRetryClickListener(PromoteListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onRetryClick(view);
    }
}
