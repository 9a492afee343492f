package com.live.fox.ui.live;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Forwards a tap on a row of the match list to LiveMatchDialog3.onItemClick2.
 */
public final class MatchItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final LiveMatchDialog3 dialog;

    public MatchItemClickListener(LiveMatchDialog3 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        dialog.onItemClick2(adapter, view, position);
    }
}
