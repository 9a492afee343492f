/*
 * Relays PopupMenu item clicks to the held CloseLiveDialog and returns its onPopupItemClick
 * result, which tells PopupMenu whether the click was handled.
 */
package com.live.fox.dialog;

import android.view.MenuItem;
import android.widget.PopupMenu;

public final class PopupItemClickForwarder implements PopupMenu.OnMenuItemClickListener {
  private final CloseLiveDialog handler;

  public PopupItemClickForwarder(final CloseLiveDialog handler) {
    this.handler = handler;
  }

  @Override
  public final boolean onMenuItemClick(final MenuItem item) {
    return handler.onPopupItemClick(item);
  }
}
