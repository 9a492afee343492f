/*
 * Sends clicks on the views it is attached to into LoginDialogController.onSecondaryClick, passing
 * along the clicked View.
 */
package com.live.fox.ui.login;

import android.view.View;

public final class SecondaryClickListener implements View.OnClickListener {
   private final LoginDialogController presenter;

   @Override
   public final void onClick(View view) {
      LoginDialogController presenter = this.presenter;
      presenter.onSecondaryClick(view);
   }

   public SecondaryClickListener(LoginDialogController presenter) {
      this.presenter = presenter;
   }
}
