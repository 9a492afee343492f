/*
 * Routes a view click to LiveShareListFragment.onCopyClick, passing the clicked view unchanged.
 */
package com.live.fox.ui.live;

import android.view.View;

public final class LiveShareListClickListener implements View.OnClickListener {
    private final LiveShareListFragment fragment;

    public LiveShareListClickListener(LiveShareListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onCopyClick(view);
    }
}
