/*
 * Routes a click on its view to FeedBackDetailActivity.onCopyClick, which copies the record's
 * order number and shows a centered toast.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.view.View;

public final class CopyClickListener implements View.OnClickListener {
  private final FeedBackDetailActivity activity;

  public CopyClickListener(FeedBackDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.onCopyClick(view);
  }
}
