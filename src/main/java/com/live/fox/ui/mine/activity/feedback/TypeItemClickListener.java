/*
 * Passes adapter row clicks to FeedbackTypeDialog.onItemClick, which reads the type at that
 * position, hands its fields to the listener and closes the sheet.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * @ClassName TypeItemClickListener
 */
public final class TypeItemClickListener
   implements BaseQuickAdapter.OnItemClickListener {
    private final FeedbackTypeDialog feedbackType;

    public TypeItemClickListener(FeedbackTypeDialog feedbackTypeDialog) {
        this.feedbackType = feedbackTypeDialog;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.feedbackType.onItemClick(baseQuickAdapter, view, i);
    }
}
