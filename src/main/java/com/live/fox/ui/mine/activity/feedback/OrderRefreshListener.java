/*
 * Passes pull-to-refresh events to FeedbackOrderDialog.onRefresh, which resets to page 0 so that
 * the next response replaces the records already listed.
 */
package com.live.fox.ui.mine.activity.feedback;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * @ClassName OrderRefreshListener
 */
public final class OrderRefreshListener
   implements OnRefreshListener {
    private final FeedbackOrderDialog feedbackOrder;

    public OrderRefreshListener(FeedbackOrderDialog feedbackOrderDialog) {
        this.feedbackOrder = feedbackOrderDialog;
    }

    @Override
    public final void onRefresh(RefreshLayout onRefreshLayout) {
        this.feedbackOrder.onRefresh(onRefreshLayout);
    }
}
