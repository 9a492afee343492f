/*
 * Binds a fixed adapter position to a plain view click. The position captured at construction is
 * sent, with the clicked view, to NobleBadgeFactory.onItemViewClick.
 */
package com.live.fox.ui.mine.activity.noble;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
  private final NobleBadgeFactory fragment;

  private final int position;

  public ItemClickListener(NobleBadgeFactory fragment, int position) {
    this.fragment = fragment;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    fragment.onItemViewClick(position, view);
  }
}
