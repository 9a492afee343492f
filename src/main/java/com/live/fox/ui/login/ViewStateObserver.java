/*
 * Ties one fixed View to a LiveData stream. Each Boolean update is passed, together with that
 * view, to LoginStateController.onViewStateChanged, so one controller can serve several views
 * through separate observers.
 */
package com.live.fox.ui.login;

import android.view.View;

import androidx.lifecycle.Observer;

public final class ViewStateObserver implements Observer {
   private final LoginStateController controller;
   private final View view;

   @Override
   public final void onChanged(Object value) {
      this.controller.onViewStateChanged(this.view, (Boolean) value);
   }

   public ViewStateObserver(LoginStateController controller, View view) {
      this.controller = controller;
      this.view = view;
   }
}
