/*
 * Pull-to-refresh listener that passes the refresh layout to PromoteCenterActivity.onRefresh on
 * each pull; it holds nothing besides the activity reference.
 */
package com.live.fox.ui.home;

public final class PromoteCenterRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private final PromoteCenterActivity activity;

    public PromoteCenterRefreshListener(PromoteCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.onRefresh(refreshLayout);
    }
}
