// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout), not served here.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** Makes the header of every SmartRefreshLayout that has none of its own. */
public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
