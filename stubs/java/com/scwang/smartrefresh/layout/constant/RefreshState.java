// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout), not served here.
package com.scwang.smartrefresh.layout.constant;

/** State of a SmartRefreshLayout. */
public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    Refreshing,
    Loading
}
