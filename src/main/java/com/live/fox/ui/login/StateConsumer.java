/*
 * Adapts an RxJava Consumer to LoginStateController. Each emitted value is cast to Boolean and
 * passed to onStateResult; other types fail at the cast.
 */
package com.live.fox.ui.login;

import io.reactivex.functions.Consumer;

public final class StateConsumer implements Consumer {
   private final LoginStateController controller;

   @Override
   public final void accept(Object value) throws Exception {
      this.controller.onStateResult((Boolean) value);
   }

   public StateConsumer(LoginStateController controller) {
      this.controller = controller;
   }
}
