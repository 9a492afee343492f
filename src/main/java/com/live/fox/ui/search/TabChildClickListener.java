/*
 * Passes child-view clicks on a BaseQuickAdapter row to SearchFragment2.onItemChildClick, keeping
 * the same adapter, view and position.
 */
package com.live.fox.ui.search;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class TabChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
   /**
    * Set once in the constructor; every child click goes to this same fragment.
    */
   private final SearchFragment2 host;

   public TabChildClickListener(SearchFragment2 onItemChildClickListener) {
      this.host = onItemChildClickListener;
   }

   @Override
   public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
      this.host.onItemChildClick(adapter, view, position);
   }
}
