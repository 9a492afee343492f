/*
 * LiveData observer that casts each update to Boolean and passes it to
 * LoginActivity.onLoadingChanged; other types fail at the cast.
 */
package com.live.fox.ui.login;

import androidx.lifecycle.Observer;

public final class LoginLoadingObserver implements Observer {
   private final LoginActivity activity;

   @Override
   public final void onChanged(Object value) {
      this.activity.onLoadingChanged((Boolean) value);
   }

   public LoginLoadingObserver(LoginActivity activity) {
      this.activity = activity;
   }
}
