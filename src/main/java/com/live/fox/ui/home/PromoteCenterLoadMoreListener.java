package com.live.fox.ui.home;

/**
 * Forwards this callback, with the same layout, to PromoteCenterActivity.onLoadMore and not to
 * onRefresh.
 */
public final class PromoteCenterLoadMoreListener implements com.scwang.smartrefresh.layout.b.b {
    private final PromoteCenterActivity activity;

    public PromoteCenterLoadMoreListener(PromoteCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(com.scwang.smartrefresh.layout.a.j_2 refreshLayout) {
        activity.onLoadMore(refreshLayout);
    }
}
