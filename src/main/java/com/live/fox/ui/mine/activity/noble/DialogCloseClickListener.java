/*
 * Forwards a view click to the NobleDialogActiviy given at construction, whose onCloseClick
 * finishes that activity.
 */
package com.live.fox.ui.mine.activity.noble;

import android.view.View;

public final class DialogCloseClickListener implements View.OnClickListener {
  private final NobleDialogActiviy activity;

  public DialogCloseClickListener(NobleDialogActiviy activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.onCloseClick(view);
  }
}
