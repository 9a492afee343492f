/*
 * When the popup is dismissed, restores the window alpha by calling resetWindowAlpha on the owning
 * BalancePopupWindow.
 */
package com.live.fox.dialog;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    private final BalancePopupWindow owner;

    public PopupDismissListener(BalancePopupWindow popupWindow) {
        this.owner = popupWindow;
    }

    @Override
    public final void onDismiss() {
        this.owner.resetWindowAlpha();
    }
}
