package com.live.fox.ui.login;

import androidx.lifecycle.Observer;

/**
 * Passes each update to onPageTypeChanged. A value that isn't a LoginPageType fails at the cast.
 */
public final class PageTypeObserver implements Observer {
   private final LoginActivity activity;

   @Override
   public final void onChanged(Object value) {
      this.activity.onPageTypeChanged((LoginPageType) value);
   }

   public PageTypeObserver(LoginActivity activity) {
      this.activity = activity;
   }
}
