/*
 * Click listener that forwards each tap to its SubmitButton's dispatchClick, passing the tapped
 * view along.
 */
package com.live.fox.rxcommon.widget;

import android.view.View;

public final class SubmitClickListener implements View.OnClickListener {
   private final SubmitButton button;

   public SubmitClickListener(SubmitButton button) {
      this.button = button;
   }

   @Override
   public final void onClick(View it) {
      this.button.dispatchClick(it);
   }
}
