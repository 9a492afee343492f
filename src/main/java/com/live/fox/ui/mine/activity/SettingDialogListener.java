/*
 * Sends TipDialog2 button clicks, with the clicked view and the dialog, to
 * SettingActivity.onConfirmDialogClick on the instance it was built with.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.live.fox.dialog.TipDialog2;

public final class SettingDialogListener implements TipDialog2.ButtonClickListener {
    private final SettingActivity activity;

    public SettingDialogListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view, TipDialog2 tipDialog2) {
        this.activity.onConfirmDialogClick(view, tipDialog2);
    }
}
