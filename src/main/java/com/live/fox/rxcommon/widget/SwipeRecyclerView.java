/*
 * Wraps a RecyclerView in a RefreshStatusViewManager so that one view can switch between loading,
 * empty and content states and can end the refresh layout's pull-to-refresh and load-more. The
 * constructor builds the manager, gives it a default status view, sets the list as its custom view
 * and fills this frame with the manager's root view. After that, every show and finish method only
 * forwards to the manager or to its refresh layout.
 */
package com.live.fox.rxcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.rxcommon.base.status.DefaultStatusView;
import com.live.fox.rxcommon.base.status.RefreshStatusViewManager;
import com.live.fox.rxcommon.base.status.StatusViewManager;

/**
 * Pull-to-refresh list with loading, empty and error pages: a RecyclerView inside a
 * RefreshStatusViewManager.
 */
public class SwipeRecyclerView extends FrameLayout {

    private final RefreshStatusViewManager statusManager;
    private final RecyclerView recyclerView;

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        statusManager = new RefreshStatusViewManager(context);
        statusManager.setStatusView(new DefaultStatusView(context));
        recyclerView = new RecyclerView(context);
        // The list starts out vertical, but callers can replace the layout manager through
        // getRecyclerView.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        statusManager.setCustomView(recyclerView);
        addView(statusManager.getRootView(), new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Returns the same manager, typed as StatusViewManager, for callers that only switch between
     * states.
     */
    public StatusViewManager getStatusViewContainer() {
        return statusManager;
    }

    public void showLoading() {
        statusManager.showLoadingView();
    }

    public void showEmpty() {
        statusManager.showEmptyView();
    }

    public void showContent() {
        statusManager.showCustomView();
    }

    /** Ends a running pull-to-refresh (or load-more). */
    public void stopRefresh() {
        // Goes through the manager's checkRefreshState instead of calling the refresh layout
        // directly, unlike the two load-more methods below.
        statusManager.checkRefreshState();
    }

    public void loadMoreComplete() {
        statusManager.getRefreshLayout().finishLoadMore();
    }

    /** Ends load-more for good: no further pages. */
    public void loadMoreEnd() {
        statusManager.getRefreshLayout().finishLoadMoreWithNoMoreData();
    }
}
