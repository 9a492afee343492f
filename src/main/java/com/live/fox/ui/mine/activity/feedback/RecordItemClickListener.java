/*
 * Hands a row click from the record list adapter, with its position, to
 * FeedBackRecordActivity.onItemClick, which opens that record's detail screen.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class RecordItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final FeedBackRecordActivity activity;

  public RecordItemClickListener(FeedBackRecordActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
    activity.onItemClick(baseQuickAdapter,view,position);
  }
}
