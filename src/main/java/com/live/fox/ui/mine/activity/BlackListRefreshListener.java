package com.live.fox.ui.mine.activity;

/**
 * Passes the refresh layout to BlackLIstActivity.onRefresh and keeps no state apart from the
 * activity.
 */
public final class BlackListRefreshListener implements com.scwang.smartrefresh.layout.b.d {
    private final BlackLIstActivity activity;

    public BlackListRefreshListener(BlackLIstActivity blackLIstActivity) {
        this.activity = blackLIstActivity;
    }

    @Override
    public final void a(com.scwang.smartrefresh.layout.a.j_2 refreshLayout) {
        this.activity.onRefresh(refreshLayout);
    }
}
