/*
 * Dismiss listener that calls restoreWindowAlpha on its CaijinPopupWindow each time the
 * PopupWindow it listens to is dismissed.
 */
package com.live.fox.dialog;

import android.widget.PopupWindow;

public final class PopupDismissForwarder implements PopupWindow.OnDismissListener {

    private final CaijinPopupWindow target;

    public PopupDismissForwarder(CaijinPopupWindow target){
        this.target = target;
    }

    @Override
    public final void onDismiss(){
        target.restoreWindowAlpha();
    }
}
