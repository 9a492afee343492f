/*
 * Runs LoginDialogController.runDeferred when executed, so that call can be posted or delayed as a
 * plain Runnable.
 */
package com.live.fox.ui.login;

public final class PresenterRunnable implements Runnable {
   private final LoginDialogController presenter;

   @Override
   public final void run() {
      this.presenter.runDeferred();
   }

   public PresenterRunnable(LoginDialogController presenter) {
       this.presenter = presenter;

   }
}
