/*
 * Adapts an RxJava Consumer to LoginOptionsController. Each emitted value is cast to Boolean and
 * passed to onResult, and a non-Boolean value fails at the cast.
 */
package com.live.fox.ui.login;

import io.reactivex.functions.Consumer;

public final class BooleanConsumer implements Consumer {
   private final LoginOptionsController controller;

   @Override
   public final void accept(Object value) throws Exception {
      this.controller.onResult((Boolean) value);
   }

   public BooleanConsumer(LoginOptionsController controller) {
      this.controller = controller;
   }
}
