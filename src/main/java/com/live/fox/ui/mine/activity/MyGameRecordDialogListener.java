/*
 * Popup dismiss listener that calls MyGameRecordActivity.setupFilterArrow each time the
 * OptionPopupWindow closes.
 */
package com.live.fox.ui.mine.activity;

import com.live.fox.view.OptionPopupWindow;

public final class MyGameRecordDialogListener implements OptionPopupWindow.OnDismissListener {
    private final MyGameRecordActivity activity;

    public MyGameRecordDialogListener(MyGameRecordActivity myGameRecordActivity) {
        this.activity = myGameRecordActivity;
    }

    @Override
    public final void onDismiss() {
        this.activity.setupFilterArrow();
    }
}
