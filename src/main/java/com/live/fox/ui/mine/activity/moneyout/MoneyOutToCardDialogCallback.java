/*
 * Turns a ConfirmDialog2 confirmation into a withdrawal submission on MoneyOutToCardActivity.
 */
package com.live.fox.ui.mine.activity.moneyout;

import com.live.fox.dialog.ConfirmDialog2;

public final class MoneyOutToCardDialogCallback implements ConfirmDialog2.ConfirmListener {
   private final MoneyOutToCardActivity activity;

   public MoneyOutToCardDialogCallback(MoneyOutToCardActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onConfirm() {
      // Unlike the exchange callback, no dialog reference is handed over, since submitWithdraw
      // takes no arguments.
      activity.submitWithdraw();
   }
}
