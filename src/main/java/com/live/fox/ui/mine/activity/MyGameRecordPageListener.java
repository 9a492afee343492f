/*
 * Passes the option index picked in an OptionPopupWindow to MyGameRecordActivity.selectOption,
 * unchanged.
 */
package com.live.fox.ui.mine.activity;

import com.live.fox.view.OptionPopupWindow;

public final class MyGameRecordPageListener implements OptionPopupWindow.OnOptionSelectListener {
    private final MyGameRecordActivity activity;

    public MyGameRecordPageListener(MyGameRecordActivity myGameRecordActivity) {
        this.activity = myGameRecordActivity;
    }

    @Override
    public final void onOptionSelect(int position) {
        this.activity.selectOption(position);
    }
}
