/*
 * Sends a click to the NobleActivity given at construction; it is set on the header's left icon,
 * and onBackClick finishes the activity.
 */
package com.live.fox.ui.mine.activity.noble;

import android.view.View;

public final class NobleBackClickListener implements View.OnClickListener {
  private final NobleActivity activity;

  public NobleBackClickListener(NobleActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.onBackClick(view);
  }
}
