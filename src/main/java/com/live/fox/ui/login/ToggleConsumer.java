/*
 * Adapts an RxJava Consumer to LoginDialogController. Each emitted value is cast to Boolean and
 * passed to onToggleResult; other types fail at the cast.
 */
package com.live.fox.ui.login;

import io.reactivex.functions.Consumer;

public final class ToggleConsumer implements Consumer {
   private final LoginDialogController presenter;

   @Override
   public final void accept(Object value) throws Exception {
      this.presenter.onToggleResult((Boolean) value);
   }

   public ToggleConsumer(LoginDialogController presenter) {
      this.presenter = presenter;
   }
}
