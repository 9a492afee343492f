/*
 * Routes dialog button clicks to LoginDialogController.onDialogClick, passing the dialog and the
 * pressed button's which value through unchanged.
 */
package com.live.fox.ui.login;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
   private final LoginDialogController presenter;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.presenter.onDialogClick(dialog, which);
   }

   public DialogClickListener(LoginDialogController presenter) {
      this.presenter = presenter;
   }
}
