/*
 * Links a row click in a nested quick adapter to the outer result adapter, together with the view
 * holder captured when the listener was built.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class KjFragmentHolderClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final KjFragment2.ResultAdapter adapter;
    /**
     * Holder of the outer row this listener was made for; it is passed first to onChildItemClick,
     * so the handler gets that row along with the nested click.
     */
    private final BaseViewHolder holder;

    public KjFragmentHolderClickListener(KjFragment2.ResultAdapter resultAdapter, BaseViewHolder baseViewHolder) {
        this.adapter = resultAdapter;
        this.holder = baseViewHolder;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.adapter.onChildItemClick(this.holder, baseQuickAdapter, view, i);
    }
}
