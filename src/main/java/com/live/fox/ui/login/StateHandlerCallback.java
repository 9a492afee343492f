/*
 * Lets a Handler deliver its Messages to LoginViewModel.handleMessage. The boolean returned from
 * there tells the Handler whether the message is handled.
 */
package com.live.fox.ui.login;

import android.os.Handler;
import android.os.Message;

public final class StateHandlerCallback implements Handler.Callback {
   private final LoginViewModel helper;

   @Override
   public final boolean handleMessage(Message message) {
      return this.helper.handleMessage(message);
   }

   public StateHandlerCallback(LoginViewModel helper) {
      this.helper = helper;
   }
}
