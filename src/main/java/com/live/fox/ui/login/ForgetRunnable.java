/*
 * Holds a RegisterEntity and, when run, passes it to the captured
 * LoginForgetActivity.CodeCallback.RegisterHandler's handleRegister, so that the handling can be
 * posted and run later.
 */
package com.live.fox.ui.login;

import com.live.fox.entity.RegisterEntity;

public final class ForgetRunnable implements Runnable {
   private final LoginForgetActivity.CodeCallback.RegisterHandler activity;
   private final RegisterEntity entity;

   @Override
   public final void run() {
      this.activity.handleRegister(this.entity);
   }

   public ForgetRunnable(LoginForgetActivity.CodeCallback.RegisterHandler activity, RegisterEntity entity) {
      this.activity = activity;
      this.entity = entity;
   }
}
