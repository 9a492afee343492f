/*
 * Forwards a TipDialog2 button click, with the clicked view and the dialog itself, to
 * onDialogConfirm on the NobleBadgeFactory given at construction.
 */
package com.live.fox.ui.mine.activity.noble;

import android.view.View;

import com.live.fox.dialog.TipDialog2;

public final class DialogConfirmListener implements TipDialog2.ButtonClickListener {
  private final NobleBadgeFactory fragment;

  public DialogConfirmListener(NobleBadgeFactory fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view, TipDialog2 t) {
    fragment.onDialogConfirm(view, t);
  }
}
