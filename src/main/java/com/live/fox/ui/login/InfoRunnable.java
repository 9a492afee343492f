/*
 * Wraps LoginInfoActivity.retryUpload as a Runnable, so the retry can be posted or scheduled.
 */
package com.live.fox.ui.login;

public final class InfoRunnable implements Runnable {
   private final LoginInfoActivity activity;

   @Override
   public final void run() {
      this.activity.retryUpload();
   }

   public InfoRunnable(LoginInfoActivity activity) {
      this.activity = activity;
   }
}
