/*
 * Binds one banner head position to its SearchLiveAdapter, so a tap calls openAnchor with that
 * fixed position and the tapped view.
 */
package com.live.fox.ui.search;

import android.view.View;

public final class HeadClickListener implements View.OnClickListener {
   private final SearchLiveAdapter adapter;
   private final int position;

   public HeadClickListener(SearchLiveAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      adapter.openAnchor(position, view);
   }
}
