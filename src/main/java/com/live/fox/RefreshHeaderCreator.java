package com.live.fox;

import android.app.Activity;
import android.content.Context;

/**
 * Builds refresh headers through AppConfig.createRefreshHeader, passing the activity given at
 * construction.
 */
public final class RefreshHeaderCreator implements com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator {
    private final Activity activity;

    public RefreshHeaderCreator(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final com.scwang.smartrefresh.layout.api.RefreshHeader createRefreshHeader(Context context, com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        return AppConfig.createRefreshHeader(this.activity, context, refreshLayout);
    }
}
