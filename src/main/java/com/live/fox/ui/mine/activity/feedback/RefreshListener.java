/*
 * Forwards a pull-to-refresh from the SmartRefreshLayout to FeedBackRecordActivity.onRefresh,
 * which fetches the whole record list again.
 */
package com.live.fox.ui.mine.activity.feedback;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class RefreshListener implements OnRefreshListener {
  private final FeedBackRecordActivity activity;

  public RefreshListener(FeedBackRecordActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onRefresh(RefreshLayout refresh) {
    activity.onRefresh(refresh);
  }
}
