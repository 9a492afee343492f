/*
 * LiveData observer that casts each update to Boolean and passes it to
 * LoginActivity.onLoginStateChanged; a non-Boolean value fails at the cast.
 */
package com.live.fox.ui.login;

import androidx.lifecycle.Observer;

public final class LoginActivityObserver implements Observer {
   private final LoginActivity activity;

   @Override
   public final void onChanged(Object value) {
      this.activity.onLoginStateChanged((Boolean) value);
   }

   public LoginActivityObserver(LoginActivity activity) {
      this.activity = activity;
   }
}
