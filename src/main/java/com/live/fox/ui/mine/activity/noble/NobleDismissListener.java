/*
 * Dismisses the clicked tip dialog and does nothing else. The single INSTANCE holds no state and
 * can be reused across dialogs.
 */
package com.live.fox.ui.mine.activity.noble;

import android.view.View;

import com.live.fox.dialog.TipDialog;

public final class NobleDismissListener implements TipDialog.DialogClickListener {
    public static final NobleDismissListener INSTANCE = new NobleDismissListener();

    private NobleDismissListener() {
    }

    @Override
    public final void onClick(View view, TipDialog dialog) {
        dialog.dismiss();
    }
}
