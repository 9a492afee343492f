/*
 * LiveData observer that casts each update to String and passes it to
 * LoginActivity.onLoginMessageChanged; other types fail at the cast.
 */
package com.live.fox.ui.login;

import androidx.lifecycle.Observer;

public final class LoginMessageObserver implements Observer {
   private final LoginActivity activity;

   @Override
   public final void onChanged(Object value) {
      this.activity.onLoginMessageChanged((String) value);
   }

   public LoginMessageObserver(LoginActivity activity) {
      this.activity = activity;
   }
}
