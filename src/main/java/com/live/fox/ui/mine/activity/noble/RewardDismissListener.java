/*
 * Stateless singleton TipDialog2 listener that MyNobleActivity passes first to
 * DialogHelper2.showConfirm for the tvFee prompt. A click calls dismissRewardDialog, which
 * dismisses the dialog.
 */
package com.live.fox.ui.mine.activity.noble;

import android.view.View;

import com.live.fox.dialog.TipDialog2;

public final class RewardDismissListener implements TipDialog2.ButtonClickListener {
  public static final RewardDismissListener INSTANCE = new RewardDismissListener();

  private RewardDismissListener() {
  }

  @Override
  public final void onClick(View v, TipDialog2 t) {
    MyNobleActivity.dismissRewardDialog(v, t);
  }
}
