/*
 * Relays each item click from a BaseQuickAdapter list to the MultiLanguageActivity given at
 * construction.
 */
package com.live.fox.ui.language;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ActivityItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final MultiLanguageActivity activity;

    public ActivityItemClickListener(MultiLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter, view and position pass through unchanged, so the activity receives the
        // position exactly as the adapter reported it.
        activity.onLanguageSelected(adapter, view, position);
    }
}
