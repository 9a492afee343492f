/*
 * Carries an item position into a TipDialog2 button callback. onItemConfirm on the given
 * NobleBadgeFactory receives the position captured at construction, along with the clicked view
 * and the dialog.
 */
package com.live.fox.ui.mine.activity.noble;

import android.view.View;

import com.live.fox.dialog.TipDialog2;

public final class ItemConfirmListener implements TipDialog2.ButtonClickListener {
  private final NobleBadgeFactory fragment;

  private final int position;

  public ItemConfirmListener(NobleBadgeFactory fragment, int position) {
    this.fragment = fragment;
    this.position = position;
  }

  @Override
  public final void onClick(View view, TipDialog2 t) {
    fragment.onItemConfirm(position, view, t);
  }
}
