/*
 * Stateless singleton that sends TipDialog2 button clicks to the static
 * EditUserInfoActivity.onTipDialogClick.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.live.fox.dialog.TipDialog2;

public final class EditUserInfoDialogListener implements TipDialog2.ButtonClickListener {
    public static final EditUserInfoDialogListener INSTANCE = new EditUserInfoDialogListener();

    /**
     * The private constructor keeps INSTANCE the only object, and one instance serves every
     * dialog.
     */
    private EditUserInfoDialogListener() {
    }

    @Override
    public final void onClick(View view, TipDialog2 tipDialog2) {
        EditUserInfoActivity.onTipDialogClick(view, tipDialog2);
    }
}
