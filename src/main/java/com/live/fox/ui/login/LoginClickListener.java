/*
 * Sends every click on the views it is attached to into LoginActivity.onViewClick, passing the
 * clicked View along.
 */
package com.live.fox.ui.login;

import android.view.View;

public final class LoginClickListener implements View.OnClickListener {
   private final LoginActivity activity;

   @Override
   public final void onClick(View view) {
      this.activity.onViewClick(view);
   }

   public LoginClickListener(LoginActivity activity) {
      this.activity = activity;
   }
}
