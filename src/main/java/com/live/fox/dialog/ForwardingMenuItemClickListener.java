/*
 * Routes each popup menu item selection to the close-live dialog's handler.
 */
package com.live.fox.dialog;

import android.view.MenuItem;
import android.widget.PopupMenu;

public final class ForwardingMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public ForwardingMenuItemClickListener(CloseLiveDialog delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The boolean comes from the dialog and tells PopupMenu whether the item click was
        // handled.
        return delegate.handleMenuItemClick(item);
    }

    private final CloseLiveDialog delegate;
}
