/*
 * Sends row clicks from a BaseQuickAdapter to KjFragment2.onAdapterItemClick, forwarding the
 * adapter, view and position without change.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class KjFragmentItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final KjFragment2 fragment;

    public KjFragmentItemClickListener(KjFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.fragment.onAdapterItemClick(adapter, view, position);
    }
}
