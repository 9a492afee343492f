/*
 * Bind-tip confirm callback that captures a type string at construction and hands it, with the
 * clicked view and the dialog, to ThirdAccountActivity.onBindTipConfirmed.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.live.fox.dialog.TipDialog2;

public final class ThirdAccountConfirmListener implements TipDialog2.ButtonClickListener {
    private final ThirdAccountActivity activity;
    private final String type;

    public ThirdAccountConfirmListener(ThirdAccountActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view, TipDialog2 dialog) {
        activity.onBindTipConfirmed(type, view, dialog);
    }
}
