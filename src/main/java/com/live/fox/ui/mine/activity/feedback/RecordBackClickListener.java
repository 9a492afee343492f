/*
 * Forwards a click on its view to FeedBackRecordActivity.onBackClick, which finishes the record
 * list screen.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.view.View;

public final class RecordBackClickListener implements View.OnClickListener {
  private final FeedBackRecordActivity activity;

  public RecordBackClickListener(FeedBackRecordActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.onBackClick(view);
  }
}
