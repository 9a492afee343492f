/*
 * Adapts the adapter's item-child click callback to ChildClickHandler.onChildClick, passing the
 * adapter, clicked view and position unchanged to the handler given at construction.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ChildClickRelay implements BaseQuickAdapter.OnItemChildClickListener {
    private final ChildClickHandler delegate;
    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.delegate.onChildClick(baseQuickAdapter,view,i);
    }
    public ChildClickRelay(ChildClickHandler delegate){
        this.delegate = delegate;
    }

}
