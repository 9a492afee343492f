/*
 * Forwards tip dialog button clicks to the fragment's static onRechargeCancel. It keeps no state,
 * so the one shared INSTANCE serves every dialog.
 */
package com.live.fox.ui.mine.activity.noble;

import android.view.View;

import com.live.fox.dialog.TipDialog;

public final class NobleCancelListener implements TipDialog.DialogClickListener {
    public static final NobleCancelListener INSTANCE = new NobleCancelListener();

    private NobleCancelListener() {
    }

    @Override
    public final void onClick(View v, TipDialog dialog) {
        NobleLevelFragment.onRechargeCancel(v, dialog);
    }
}
