package com.live.fox.ui.mine.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Action listener for item click events from adapter(BaseQuickAdapter)(BalanceCenterActivity)
 */
public final class BalanceCenterItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final BalanceCenterActivity activity;

    private final List list;

    /**
     * Builds a new action listener to handle item click events from BaseQuickAdapter object
     *
     * @param activity The outer instance
     * @param list The list
     */
    public BalanceCenterItemClickListener(BalanceCenterActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The list fixed at construction is passed with every click alongside the adapter.
        // onNumClick therefore gets both the captured list and the adapter.
        activity.onNumClick(list, adapter, view, position);
    }
}
