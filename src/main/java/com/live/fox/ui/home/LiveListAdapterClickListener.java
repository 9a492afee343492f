/*
 * Click listener tied to one row: it stores the position when created and, on click, calls
 * LiveListAdapter.onAnchorClick with that position and the clicked view.
 */
package com.live.fox.ui.home;

import android.view.View;

public final class LiveListAdapterClickListener implements View.OnClickListener {
    private final LiveListAdapter adapter;
    private final int position;

    public LiveListAdapterClickListener(LiveListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.onAnchorClick(position, view);
    }
}
