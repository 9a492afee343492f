/*
 * Hands each pull-to-refresh from a SmartRefresh layout to MyGameRecordActivity.onRefresh with the
 * same layout, keeping only the activity it was built with.
 */
package com.live.fox.ui.mine.activity;

public final class MyGameRecordRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private final MyGameRecordActivity activity;

    public MyGameRecordRefreshListener(MyGameRecordActivity myGameRecordActivity) {
        this.activity = myGameRecordActivity;
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        this.activity.onRefresh(refreshLayout);
    }
}
