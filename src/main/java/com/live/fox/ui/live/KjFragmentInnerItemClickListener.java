/*
 * Sends row clicks from a BaseQuickAdapter to the onItemClick method of the KjFragment2.KjAdapter
 * it holds, with the adapter, view and position unchanged.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class KjFragmentInnerItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final KjFragment2.KjAdapter fragment;

    public KjFragmentInnerItemClickListener(KjFragment2.KjAdapter fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.fragment.onItemClick(adapter, view, position);
    }
}
