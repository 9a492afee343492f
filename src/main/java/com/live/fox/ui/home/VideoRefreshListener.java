/*
 * Pull-to-refresh listener that makes VideoFragment fetch and replace its video list, passing the
 * layout so the fragment can end the refresh.
 */
package com.live.fox.ui.home;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class VideoRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    private final VideoFragment fragment;

    public VideoRefreshListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        fragment.refreshVideos(refreshLayout);
    }
}
