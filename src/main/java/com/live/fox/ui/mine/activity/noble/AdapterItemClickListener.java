/*
 * Adapts BaseQuickAdapter's item-click callback into a method call. It passes the adapter, the
 * clicked view and the position unchanged to onItemClick on the NobleBadgeFactory given at
 * construction.
 */
package com.live.fox.ui.mine.activity.noble;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class AdapterItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final NobleBadgeFactory fragment;

  public AdapterItemClickListener(NobleBadgeFactory fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view,
      int position) {
    fragment.onItemClick(baseQuickAdapter, view, position);
  }
}
