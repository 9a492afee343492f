/*
 * Turns a ConfirmDialog2 confirmation into a call to ExChangeMoneyActivity.onExchangeConfirmed.
 */
package com.live.fox.ui.mine.activity.moneyout;

import com.live.fox.dialog.ConfirmDialog2;

public final class ExChangeMoneyDialogCallback implements ConfirmDialog2.ConfirmListener {
   private final ExChangeMoneyActivity activity;
   /**
    * Passed back on confirm so the activity receives the very dialog this listener was built for.
    */
   private final ConfirmDialog2 dialog;

   public ExChangeMoneyDialogCallback(ExChangeMoneyActivity activity, ConfirmDialog2 dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final void onConfirm() {
      activity.onExchangeConfirmed(dialog);
   }
}
