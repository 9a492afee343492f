/*
 * Passes each PopupMenu item click to CloseLiveDialog.onMenuItemSelected and returns its result as
 * whether the click was handled.
 */
package com.live.fox.dialog;

import android.view.MenuItem;
import android.widget.PopupMenu;

public final class MenuItemClickForwarder implements PopupMenu.OnMenuItemClickListener {
    private final CloseLiveDialog handler;

    public MenuItemClickForwarder(CloseLiveDialog handler) {
        this.handler = handler;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return handler.onMenuItemSelected(item);
    }
}
