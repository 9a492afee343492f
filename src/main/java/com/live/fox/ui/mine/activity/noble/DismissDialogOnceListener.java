/*
 * Stateless TipDialog2 button listener reached through its single INSTANCE, since the constructor
 * is private. Each click hands the view and dialog to NobleBadgeFactory.closeDialog.
 */
package com.live.fox.ui.mine.activity.noble;

import android.view.View;

import com.live.fox.dialog.TipDialog2;

public final class DismissDialogOnceListener implements TipDialog2.ButtonClickListener {
  public static final DismissDialogOnceListener INSTANCE = new DismissDialogOnceListener();

  private DismissDialogOnceListener() {
  }

  @Override
  public final void onClick(View v, TipDialog2 t) {
    NobleBadgeFactory.closeDialog(v, t);
  }
}
