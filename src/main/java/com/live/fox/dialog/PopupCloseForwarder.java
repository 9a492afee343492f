/*
 * Dismiss listener that calls restoreAlpha on its AutoTurnQuestionPopup each time the PopupWindow
 * it is attached to closes.
 */
package com.live.fox.dialog;

import android.widget.PopupWindow;

public final class PopupCloseForwarder implements PopupWindow.OnDismissListener {

    private final AutoTurnQuestionPopup target;

    public PopupCloseForwarder(AutoTurnQuestionPopup target){
        this.target = target;
    }

    @Override
    public final void onDismiss(){
        target.restoreAlpha();
    }
}
