/*
 * Lets a SearchFragment2 receive adapter row clicks through a final host reference that is fixed
 * when the listener is created.
 */
package com.live.fox.ui.search;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Forwards item clicks to SearchFragment2.onLiveItemClick, passing every argument through
 * untouched.
 */
public final class TabItemClickListener implements BaseQuickAdapter.OnItemClickListener {
   /**
    * Fixed at construction; each click on the adapter goes to this one fragment.
    */
   private final SearchFragment2 host;

   public TabItemClickListener(SearchFragment2 host) {
      this.host = host;
   }

   @Override
   public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      this.host.onLiveItemClick(adapter, view, position);
   }
}
