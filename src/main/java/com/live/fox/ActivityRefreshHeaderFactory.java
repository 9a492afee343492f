/*
 * Supplies the refresh layout's default header by handing each request, together with the activity
 * given at construction, to AppConfig.createRefreshHeader.
 */
package com.live.fox;

import android.app.Activity;
import android.content.Context;

public final class ActivityRefreshHeaderFactory implements com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator {

    private final Activity activity;

    public ActivityRefreshHeaderFactory(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final com.scwang.smartrefresh.layout.api.RefreshHeader createRefreshHeader(Context context, com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        return AppConfig.createRefreshHeader(activity, context, layout);
    }
}
