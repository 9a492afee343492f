/*
 * A single shared, stateless TipDialog2 button listener that hands the clicked view and the dialog
 * to the static FeedBackActivity.onCancelClick.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.view.View;

import com.live.fox.dialog.TipDialog2;

public final class ConfirmClickListener implements TipDialog2.ButtonClickListener {
  public static final ConfirmClickListener INSTANCE = new ConfirmClickListener();

  private ConfirmClickListener() {
  }

  @Override
  public final void onClick(View view, TipDialog2 tipDialog) {
    FeedBackActivity.onCancelClick(view,tipDialog);
  }
}
