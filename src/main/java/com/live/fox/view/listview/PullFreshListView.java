package com.live.fox.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that asks for the next page when the user scrolls to its last row.
 */
public class PullFreshListView extends ListView implements AbsListView.OnScrollListener {

    /** Called when the last row comes into view after a scroll. */
    public interface OnLoadMoreListener {
        void onPageReload();
    }

    private OnLoadMoreListener loadMoreListener;

    public PullFreshListView(Context context) {
        this(context, null);
    }

    public PullFreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && loadMoreListener != null
                && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
            loadMoreListener.onPageReload();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
