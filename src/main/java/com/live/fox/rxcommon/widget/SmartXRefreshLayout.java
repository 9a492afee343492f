/*
 * SmartRefreshLayout subclass exposing the inherited mEnableRefresh flag, which tells whether
 * pull-to-refresh is enabled, not whether a refresh is running.
 */
package com.live.fox.rxcommon.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmartXRefreshLayout extends SmartRefreshLayout {
    public SmartXRefreshLayout(Context context) {
        super(context);
    }

    public SmartXRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isRefreshActive() {
        return mEnableRefresh;
    }
}
