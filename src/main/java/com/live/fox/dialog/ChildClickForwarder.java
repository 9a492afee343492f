/*
 * Adapts a BaseQuickAdapter child-click callback to a ChildClickHandler. It passes the adapter,
 * the clicked view and the item position to handleChildClick unchanged.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ChildClickForwarder implements BaseQuickAdapter.OnItemChildClickListener {
    private final ChildClickHandler delegate;

    public ChildClickForwarder(ChildClickHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter bq, View v, int pos) {
        delegate.handleChildClick(bq, v, pos);
    }
}
