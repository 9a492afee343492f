/*
 * LiveData observer that casts each update to String and passes it to
 * LoginActivity.onLoginInputChanged; other types fail at the cast.
 */
package com.live.fox.ui.login;

import androidx.lifecycle.Observer;

public final class LoginInputObserver implements Observer {
   private final LoginActivity activity;

   @Override
   public final void onChanged(Object value) {
      this.activity.onLoginInputChanged((String) value);
   }

   public LoginInputObserver(LoginActivity activity) {
      this.activity = activity;
   }
}
