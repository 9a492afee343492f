/*
 * Passes row clicks to SearchFragment2.onItemClick; it differs from TabItemClickListener only in
 * calling onItemClick instead of onLiveItemClick.
 */
package com.live.fox.ui.search;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class TabItemClickNotifier implements BaseQuickAdapter.OnItemClickListener {
   private final SearchFragment2 host;

   public TabItemClickNotifier(SearchFragment2 host) {
      this.host = host;
   }

   @Override
   public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      this.host.onItemClick(adapter, view, position);
   }
}
