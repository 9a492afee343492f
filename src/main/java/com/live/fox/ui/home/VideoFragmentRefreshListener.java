/*
 * A load-more listener rather than a refresh listener: each load-more request from the layout
 * goes, with that layout, to VideoFragment.loadMoreVideos.
 */
package com.live.fox.ui.home;

public final class VideoFragmentRefreshListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    private final VideoFragment fragment;

    public VideoFragmentRefreshListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        fragment.loadMoreVideos(refreshLayout);
    }
}
