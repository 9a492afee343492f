/*
 * Sends taps on a bet-record row to TzFragment.showDetailDialog, which reads the row at that
 * position and opens one of two detail dialogs.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class TzFragmentItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final TzFragment fragment;

    public TzFragmentItemClickListener(TzFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.fragment.showDetailDialog(adapter, view, position);
    }
}
