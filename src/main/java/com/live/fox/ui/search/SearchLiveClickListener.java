/*
 * Passes taps on a live-room cell to SearchFragment.onLiveItemClick, which skips fast double taps
 * and empty positions before opening the room.
 */
package com.live.fox.ui.search;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class SearchLiveClickListener implements BaseQuickAdapter.OnItemClickListener {
   private final SearchFragment host;

   public SearchLiveClickListener(SearchFragment host) {
      this.host = host;
   }

   @Override
   public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      this.host.onLiveItemClick(adapter, view, position);
   }
}
