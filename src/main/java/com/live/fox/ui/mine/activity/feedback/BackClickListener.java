/*
 * Forwards a click on the view it is attached to straight to FeedBackDetailActivity.onBackClick,
 * which finishes that activity.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
  private final FeedBackDetailActivity activity;

  public BackClickListener(FeedBackDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.onBackClick(view);
  }
}
