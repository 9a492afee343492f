package com.live.fox.ui.mine.activity;

/**
 * Passes the refresh layout to MyGameRecordActivity.onRefresh and keeps no state apart from the
 * activity.
 */
public final class MyGameRecordRefreshListener implements com.scwang.smartrefresh.layout.b.d {
    private final MyGameRecordActivity activity;

    public MyGameRecordRefreshListener(MyGameRecordActivity myGameRecordActivity) {
        this.activity = myGameRecordActivity;
    }

    @Override
    public final void a(com.scwang.smartrefresh.layout.a.j_2 refreshLayout) {
        this.activity.onRefresh(refreshLayout);
    }
}
