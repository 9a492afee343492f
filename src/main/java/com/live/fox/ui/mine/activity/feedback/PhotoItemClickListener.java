/*
 * Holds the photo URL list built in FeedBackDetailActivity.setupPhotoList and, on an item click,
 * passes it with the position to onPhotoClick, which opens the previewer there.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public final class PhotoItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final FeedBackDetailActivity activity;

  private final List photos;

  public PhotoItemClickListener(FeedBackDetailActivity activity, List photos) {
    this.activity = activity;
    this.photos = photos;
  }

  @Override
  public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
    activity.onPhotoClick(photos,baseQuickAdapter,view,position);
  }
}
