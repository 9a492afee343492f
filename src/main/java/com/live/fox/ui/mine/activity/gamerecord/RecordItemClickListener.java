/*
 * Forwards item clicks from a BaseQuickAdapter list to GameRecordFragment.handleItemClick, passing
 * the adapter, the clicked view and the position through unchanged.
 */
package com.live.fox.ui.mine.activity.gamerecord;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class RecordItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final GameRecordFragment owner;

    public RecordItemClickListener(GameRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View v, int pos) {
        owner.handleItemClick(adapter, v, pos);
    }
}
