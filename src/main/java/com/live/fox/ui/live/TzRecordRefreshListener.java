/*
 * Pull-to-refresh listener that passes the triggering RefreshLayout to TzRecordFragment's
 * refreshData whenever a refresh begins.
 */
package com.live.fox.ui.live;

public final class TzRecordRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private final TzRecordFragment fragment;

    public TzRecordRefreshListener(TzRecordFragment tzRecordFragment) {
        this.fragment = tzRecordFragment;
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        this.fragment.refreshData(layout);
    }
}
