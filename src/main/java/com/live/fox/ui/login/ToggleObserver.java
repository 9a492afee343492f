package com.live.fox.ui.login;

import androidx.lifecycle.Observer;

/**
 * Forwards each Boolean update to setCaptchaEnabled. Other types fail at the cast.
 */
public final class ToggleObserver implements Observer {
   private final LoginCodeFragment controller;

   @Override
   public final void onChanged(Object value) {
      this.controller.setCaptchaEnabled((Boolean) value);
   }

   public ToggleObserver(LoginCodeFragment controller) {
      this.controller = controller;
   }
}
