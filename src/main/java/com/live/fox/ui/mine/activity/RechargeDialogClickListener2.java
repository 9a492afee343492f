/*
 * Stateless singleton that sends TipDialog2 button clicks to the static
 * RechargeActivity.onTipDialogClick.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.live.fox.dialog.TipDialog2;

public final class RechargeDialogClickListener2 implements TipDialog2.ButtonClickListener {
    public static final RechargeDialogClickListener2 INSTANCE = new RechargeDialogClickListener2();

    /**
     * The private constructor keeps INSTANCE the only object.
     */
    private RechargeDialogClickListener2() {
    }

    @Override
    public final void onClick(View view, TipDialog2 tipDialog2) {
        RechargeActivity.onTipDialogClick(view, tipDialog2);
    }
}
