/*
 * Relays item clicks from a BaseQuickAdapter list to a BetRecordItemClickHandler's
 * handleItemClick, passing the adapter, view and position through unchanged and keeping no state
 * beyond that handler.
 */
package com.live.fox.ui.mine.activity.gamerecord;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class SecondRecordItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final BetRecordItemClickHandler owner;

    public SecondRecordItemClickListener(BetRecordItemClickHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View v, int pos) {
        owner.handleItemClick(adapter, v, pos);
    }
}
