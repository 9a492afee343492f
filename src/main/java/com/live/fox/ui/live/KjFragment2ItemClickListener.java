/*
 * Passes row clicks from a quick adapter on to KjFragment2.ResultAdapter.onItemClick, keeping the
 * adapter, view and position as given.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class KjFragment2ItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    /**
     * The result adapter that does the real click handling; the listener keeps no other state.
     */
    private final KjFragment2.ResultAdapter adapter;

    public KjFragment2ItemClickListener(KjFragment2.ResultAdapter resultAdapter) {
        this.adapter = resultAdapter;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.adapter.onItemClick(baseQuickAdapter, view, i);
    }
}
