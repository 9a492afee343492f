/*
 * Hands each load-more request from a SmartRefresh layout to ShareRecordActivity.onLoadMore with
 * the same layout, leaving all paging to the activity.
 */
package com.live.fox.ui.mine.activity;

public final class ShareRecordLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    private final ShareRecordActivity activity;

    public ShareRecordLoadMoreListener(ShareRecordActivity shareRecordActivity) {
        this.activity = shareRecordActivity;
    }

    @Override
    public final void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        this.activity.onLoadMore(refreshLayout);
    }
}
