package com.live.fox.ui.login;

import androidx.lifecycle.Observer;

/**
 * Forwards each Boolean update to onPageFlagChanged. Other types fail at the cast.
 */
public final class PageFlagObserver implements Observer {
   private final LoginStateController controller;

   @Override
   public final void onChanged(Object value) {
      this.controller.onPageFlagChanged((Boolean) value);
   }

   public PageFlagObserver(LoginStateController controller) {
      this.controller = controller;
   }
}
