/*
 * LiveData observer that casts each update to Boolean and passes it to
 * LoginActivity.onLoginFlagChanged; other types fail at the cast.
 */
package com.live.fox.ui.login;

import androidx.lifecycle.Observer;

public final class LoginFlagObserver implements Observer {
   private final LoginActivity activity;

   @Override
   public final void onChanged(Object value) {
      this.activity.onLoginFlagChanged((Boolean) value);
   }

   public LoginFlagObserver(LoginActivity activity) {
      this.activity = activity;
   }
}
