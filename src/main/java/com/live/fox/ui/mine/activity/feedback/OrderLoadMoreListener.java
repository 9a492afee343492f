/*
 * Passes SmartRefreshLayout load-more events to FeedbackOrderDialog.onLoadMore, which advances the
 * page number and requests the next page of records to append to the list.
 */
package com.live.fox.ui.mine.activity.feedback;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * @ClassName OrderLoadMoreListener
 */
public final class OrderLoadMoreListener
   implements OnLoadMoreListener {
    private final FeedbackOrderDialog feedbackOrder;

    public OrderLoadMoreListener(FeedbackOrderDialog feedbackOrderDialog) {
        this.feedbackOrder = feedbackOrderDialog;
    }

    @Override
    public final void onLoadMore(RefreshLayout onRefreshLayout) {
        this.feedbackOrder.onLoadMore(onRefreshLayout);
    }
}
