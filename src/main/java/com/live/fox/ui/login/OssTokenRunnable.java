package com.live.fox.ui.login;

import com.live.fox.entity.OssToken;

/**
 * Captures an OssToken so handleOssToken receives it when this Runnable executes later.
 */
public final class OssTokenRunnable implements Runnable {
   private final LoginInfoActivity.TokenCallback activity;
   private final OssToken token;

   @Override
   public final void run() {
      this.activity.handleOssToken(this.token);
   }

   public OssTokenRunnable(LoginInfoActivity.TokenCallback activity, OssToken token) {
      this.activity = activity;
      this.token = token;
   }
}
