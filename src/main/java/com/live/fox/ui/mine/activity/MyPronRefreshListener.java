/*
 * Pull-to-refresh callback that hands the RefreshLayout that fired to MyPronActivity.onRefresh,
 * unchanged, so the refresh handling lives in the activity.
 */
package com.live.fox.ui.mine.activity;

public final class MyPronRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private final MyPronActivity activity;

    public MyPronRefreshListener(MyPronActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.onRefresh(refreshLayout);
    }
}
