/*
 * Passes child-view clicks on a BaseQuickAdapter row to SearchFragment.onFollowChildClick, which
 * acts only when the tapped child is the follow button.
 */
package com.live.fox.ui.search;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class SearchChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
   private final SearchFragment host;

   public SearchChildClickListener(SearchFragment onItemChildClickListener) {
      this.host = onItemChildClickListener;
   }

   @Override
   public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
      host.onFollowChildClick(adapter, view, position);
   }
}
