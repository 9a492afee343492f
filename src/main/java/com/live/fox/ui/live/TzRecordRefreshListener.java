package com.live.fox.ui.live;

/**
 * Refresh listener that passes the refreshing layout on to the fragment's refreshData.
 */
public final class TzRecordRefreshListener implements com.scwang.smartrefresh.layout.b.d {
    private final TzRecordFragment fragment;

    public TzRecordRefreshListener(TzRecordFragment tzRecordFragment) {
        this.fragment = tzRecordFragment;
    }

    @Override
    public final void a(com.scwang.smartrefresh.layout.a.j_2 layout) {
        this.fragment.refreshData(layout);
    }
}
