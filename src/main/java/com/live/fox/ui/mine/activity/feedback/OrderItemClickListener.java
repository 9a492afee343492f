/*
 * Passes adapter row clicks unchanged to FeedbackOrderDialog.onItemClick, which looks up the
 * position in its records list, reports that record's trn and closes the dialog.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * @ClassName OrderItemClickListener
 */
public final class OrderItemClickListener
   implements BaseQuickAdapter.OnItemClickListener {
    private final FeedbackOrderDialog feedbackOrder;

    public OrderItemClickListener(FeedbackOrderDialog feedbackOrderDialog) {
        this.feedbackOrder = feedbackOrderDialog;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.feedbackOrder.onItemClick(baseQuickAdapter, view, i);
    }
}
