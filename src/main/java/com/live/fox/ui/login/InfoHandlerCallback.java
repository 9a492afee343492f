/*
 * Lets a Handler deliver its Messages to LoginInfoActivity.handleMessage. The boolean returned
 * from there tells the Handler whether the message counts as handled.
 */
package com.live.fox.ui.login;

import android.os.Handler;
import android.os.Message;

public final class InfoHandlerCallback implements Handler.Callback {
   private final LoginInfoActivity activity;

   @Override
   public final boolean handleMessage(Message message) {
      return this.activity.handleMessage(message);
   }

   public InfoHandlerCallback(LoginInfoActivity activity) {
      this.activity = activity;
   }
}
