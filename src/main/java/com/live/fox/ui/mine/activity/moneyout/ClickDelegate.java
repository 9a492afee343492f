/*
 * Routes clicks from any view this listener is set on to a single CashWithdrawFragment, passing
 * the clicked view along unchanged.
 */
package com.live.fox.ui.mine.activity.moneyout;

import android.view.View;

public final class ClickDelegate implements View.OnClickListener {
   private final CashWithdrawFragment fragment;

   public ClickDelegate(CashWithdrawFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      fragment.onViewClick(view);
   }
}
