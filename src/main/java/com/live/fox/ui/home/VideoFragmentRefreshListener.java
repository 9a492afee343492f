package com.live.fox.ui.home;

/**
 * Despite the name, this forwards to VideoFragment.loadMoreVideos, not to a refresh handler.
 */
public final class VideoFragmentRefreshListener implements com.scwang.smartrefresh.layout.b.b {
    private final VideoFragment fragment;

    public VideoFragmentRefreshListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void b(com.scwang.smartrefresh.layout.a.j_2 refreshLayout) {
        fragment.loadMoreVideos(refreshLayout);
    }
}
