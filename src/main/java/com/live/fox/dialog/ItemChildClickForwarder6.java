/*
 * Adapter item-child click listener that hands the adapter, the clicked child view and the row
 * position unchanged to GameModeDialog.onSecondTabItemClick.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ItemChildClickForwarder6 implements BaseQuickAdapter.OnItemChildClickListener {
   private final GameModeDialog owner;

   public ItemChildClickForwarder6(GameModeDialog owner) {
      this.owner = owner;
   }

   @Override
   public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
      this.owner.onSecondTabItemClick(baseQuickAdapter, view, position);
   }
}
