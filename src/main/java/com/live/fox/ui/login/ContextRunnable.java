/*
 * Defers a call to LoginViewModel.handleContext with a captured Context, so the call can be handed
 * to anything that accepts a Runnable.
 */
package com.live.fox.ui.login;

import android.content.Context;

public final class ContextRunnable implements Runnable {
   private final LoginViewModel helper;
   private final Context context;

   @Override
   public final void run() {
      this.helper.handleContext(this.context);
   }

   public ContextRunnable(LoginViewModel helper, Context context) {
      this.helper = helper;
      this.context = context;
   }
}
