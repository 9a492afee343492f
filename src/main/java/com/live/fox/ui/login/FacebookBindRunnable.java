/*
 * Holds a RegisterEntity and, when run, passes it to the captured
 * FacebookBindActivity.BindCallback's handleRegister, so that the handling can be posted and run
 * later.
 */
package com.live.fox.ui.login;

import com.live.fox.entity.RegisterEntity;

public final class FacebookBindRunnable implements Runnable {
   private final FacebookBindActivity.BindCallback presenter;
   private final RegisterEntity entity;

   @Override
   public final void run() {
      this.presenter.handleRegister(this.entity);
   }

   public FacebookBindRunnable(FacebookBindActivity.BindCallback presenter, RegisterEntity entity) {
      this.presenter = presenter;
      this.entity = entity;
   }
}
