package com.live.fox.rxcommon.widget;

/**
 * Callbacks of a refreshable status page: pull to refresh, load more, and taps on the error,
 * empty and extra state views.
 */
public interface RefreshLoadListener {

    void onRetry();

    void onRefresh();

    void onLoadMore();

    void onEmptyClick();

    void onTempClick();
}
