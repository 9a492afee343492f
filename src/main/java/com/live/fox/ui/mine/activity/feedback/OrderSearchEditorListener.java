/*
 * Hands editor actions from the search field to FeedbackOrderDialog.onEditorAction and returns its
 * result, so the dialog decides whether the event is consumed.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * @ClassName OrderSearchEditorListener
 */
public final class OrderSearchEditorListener
   implements TextView.OnEditorActionListener {
    private final FeedbackOrderDialog feedbackOrder;

    public OrderSearchEditorListener(FeedbackOrderDialog feedbackOrderDialog) {
        this.feedbackOrder = feedbackOrderDialog;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return this.feedbackOrder.onEditorAction(textView, i, keyEvent);
    }
}
