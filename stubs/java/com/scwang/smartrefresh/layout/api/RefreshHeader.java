// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout), not served here.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** The view shown above the content while refreshing. */
public interface RefreshHeader {
    View getView();

    /** Told of every state change of its layout. */
    default void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }
}
