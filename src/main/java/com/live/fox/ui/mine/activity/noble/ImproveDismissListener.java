/*
 * Stateless singleton TipDialog2 listener that MyNobleActivity passes first to
 * DialogHelper2.showConfirm for the tvImprove prompt. A click calls dismissImproveDialog, which
 * dismisses the dialog.
 */
package com.live.fox.ui.mine.activity.noble;

import android.view.View;

import com.live.fox.dialog.TipDialog2;

public final class ImproveDismissListener implements TipDialog2.ButtonClickListener {
  public static final ImproveDismissListener INSTANCE = new ImproveDismissListener();

  private ImproveDismissListener() {
  }

  @Override
  public final void onClick(View v, TipDialog2 t) {
    MyNobleActivity.dismissImproveDialog(v, t);
  }
}
