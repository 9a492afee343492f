/*
 * Passes a tip dialog button click to the fragment's static onDialogCancel. No fragment instance
 * is needed, so one stateless INSTANCE is shared.
 */
package com.live.fox.ui.mine.activity.noble;

import android.view.View;

import com.live.fox.dialog.TipDialog;

public final class NobleDismissAltListener implements TipDialog.DialogClickListener {
    public static final NobleDismissAltListener INSTANCE = new NobleDismissAltListener();

    private NobleDismissAltListener() {
    }

    @Override
    public final void onClick(View view, TipDialog dialog) {
        NobleLevelFragment.onDialogCancel(view, dialog);
    }
}
