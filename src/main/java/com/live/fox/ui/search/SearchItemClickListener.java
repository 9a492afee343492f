/*
 * Passes row clicks on the anchor list to SearchFragment.onUserClick, which throttles rapid taps
 * and opens that anchor's detail screen.
 */
package com.live.fox.ui.search;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class SearchItemClickListener implements BaseQuickAdapter.OnItemClickListener {
      private final SearchFragment host;

      public SearchItemClickListener(SearchFragment onItemClickListener) {
         this.host = onItemClickListener;
      }

      @Override
      public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
         this.host.onUserClick(adapter, view, position);
      }
   }
