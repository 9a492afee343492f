/*
 * Routes the second listener slot of MyNobleActivity's tvFee prompt to onUpgradeConfirmed, which
 * dismisses the dialog and asks the presenter to select the current levelId.
 */
package com.live.fox.ui.mine.activity.noble;

import android.view.View;

import com.live.fox.dialog.TipDialog2;

public final class UpgradeConfirmListener implements TipDialog2.ButtonClickListener {
  private final MyNobleActivity activity;

  public UpgradeConfirmListener(MyNobleActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view, TipDialog2 t) {
    activity.onUpgradeConfirmed(view, t);
  }
}
