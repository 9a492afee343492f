/*
 * Routes dialog button clicks to LoginStateController.onDialogClick, passing the dialog and the
 * pressed button's which value through unchanged.
 */
package com.live.fox.ui.login;

import android.content.DialogInterface;

public final class UserDialogListener implements DialogInterface.OnClickListener {
   private final LoginStateController controller;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.controller.onDialogClick(dialog, which);
   }

   public UserDialogListener(LoginStateController controller) {
      this.controller = controller;
   }
}
