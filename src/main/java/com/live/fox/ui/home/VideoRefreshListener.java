package com.live.fox.ui.home;

import com.scwang.smartrefresh.layout.a.j_2;

/**
 * Forwards the refresh layout's callback to VideoFragment.refreshVideos, which replaces the list.
 */
public final class VideoRefreshListener implements com.scwang.smartrefresh.layout.b.d {

    private final VideoFragment fragment;

    public VideoRefreshListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(j_2 refreshLayout) {
        fragment.refreshVideos(refreshLayout);
    }
}
