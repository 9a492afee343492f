package com.live.fox;

import android.app.Activity;
import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * UI switches of this build and the default pull-to-refresh header.
 */
public class AppConfig {

    /** Live-tag lists of type 1 load the banner adverts. */
    public static boolean advertEnabled = true;
    /** Hides the title bar of the promotions list. */
    public static Boolean hideTitle = Boolean.FALSE;

    /** The header every refresh layout without its own header gets. */
    public static RefreshHeader createRefreshHeader(Activity activity, Context context, RefreshLayout layout) {
        return new ClassicsHeader(context);
    }
}
