/*
 * Forwards clicks on rows of an inner list to KjFragment2.KjAdapter.onNestedItemClick. It adds the
 * outer BaseViewHolder captured at construction, so each outer holder needs its own instance of
 * this listener.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class KjFragmentViewHolderItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final KjFragment2.KjAdapter fragment;
    private final BaseViewHolder holder;

    public KjFragmentViewHolderItemClickListener(KjFragment2.KjAdapter fragment, BaseViewHolder holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.fragment.onNestedItemClick(this.holder, adapter, view, position);
    }
}
