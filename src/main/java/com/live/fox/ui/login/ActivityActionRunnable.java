/*
 * Packages a result code, message and Activity so that a later run() hands all three to the held
 * LoginViewModel$ResultCallback's handleResult in one call, which lets the call be posted as a
 * Runnable.
 */
package com.live.fox.ui.login;

import android.app.Activity;

public final class ActivityActionRunnable implements Runnable {
   private final LoginViewModel$ResultCallback target;
   private final String message;
   private final Activity activity;

   @Override
   public final void run() {
      this.target.handleResult(this.code, this.message, this.activity);
   }

   public ActivityActionRunnable(LoginViewModel$ResultCallback target, int code, String message, Activity activity) {
       this.target = target;
       this.code = code;
       this.message = message;
       this.activity = activity;

   }

   private final int code;
}
