package com.live.fox.ui.login;

import androidx.lifecycle.Observer;

/**
 * Forwards each String update to onLoginTextChanged.
 */
public final class LoginTextObserver implements Observer {
   private final LoginActivity activity;

   @Override
   public final void onChanged(Object value) {
      this.activity.onLoginTextChanged((String) value);
   }

   public LoginTextObserver(LoginActivity activity) {
      this.activity = activity;
   }
}
