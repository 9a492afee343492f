/*
 * Passes a whole-item click from a FeedBackActivity adapter, with the adapter, view and position,
 * on to FeedBackActivity.onImageItemClick.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final FeedBackActivity activity;

  public ItemClickListener(FeedBackActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
    activity.onImageItemClick(baseQuickAdapter,view,position);
  }
}
