/*
 * Passes a click on a child view inside a FeedBackActivity adapter item, with the adapter, view
 * and item position, to FeedBackActivity.onImageChildClick.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
  private final FeedBackActivity activity;

  public ItemChildClickListener(FeedBackActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
    activity.onImageChildClick(baseQuickAdapter,view,position);
  }
}
