package com.live.fox.ui.login;

import android.view.View;

/**
 * Hands each click, with its view, to the controller's onOptionClick.
 */
public final class OptionClickListener implements View.OnClickListener {
   private final LoginOptionsController controller;

   @Override
   public final void onClick(View view) {
      this.controller.onOptionClick(view);
   }

   public OptionClickListener(LoginOptionsController controller) {
      this.controller = controller;
   }
}
