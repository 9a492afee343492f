/*
 * Click listener tied to one row: it stores the position when created and, on click, calls
 * LiveListFinishAdapter.onAnchorClick with that stored position and the clicked view.
 */
package com.live.fox.ui.home;

import android.view.View;

public final class LiveListFinishAdapterClickListener implements View.OnClickListener {
    private final LiveListFinishAdapter adapter;
    private final int position;

    public LiveListFinishAdapterClickListener(LiveListFinishAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.onAnchorClick(position, view);
    }
}
