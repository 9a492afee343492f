/*
 * Stateless singleton that sends TipDialog2 button clicks to the static
 * SettingActivity.onTipDialogClick.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.live.fox.dialog.TipDialog2;

public final class SettingDialogConfirmListener implements TipDialog2.ButtonClickListener {
    public static final SettingDialogConfirmListener INSTANCE = new SettingDialogConfirmListener();

    /**
     * The private constructor keeps INSTANCE the only object.
     */
    private SettingDialogConfirmListener() {
    }

    @Override
    public final void onClick(View view, TipDialog2 tipDialog2) {
        SettingActivity.onTipDialogClick(view, tipDialog2);
    }
}
