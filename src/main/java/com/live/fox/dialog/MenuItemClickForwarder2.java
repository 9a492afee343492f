/*
 * Routes popup menu item clicks to CloseLiveDialog.onPopupMenuItemClick and returns its result,
 * which tells the PopupMenu whether the click was handled.
 */
package com.live.fox.dialog;

import android.view.MenuItem;
import android.widget.PopupMenu;

public final class MenuItemClickForwarder2 implements PopupMenu.OnMenuItemClickListener {
    private final CloseLiveDialog target;

    public MenuItemClickForwarder2(CloseLiveDialog dialog) {
        this.target = dialog;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return this.target.onPopupMenuItemClick(item);
    }
}
