/*
 * Dismisses the tip dialog whose button was clicked and ignores the view. It keeps no state, so
 * the one INSTANCE can be shared.
 */
package com.live.fox.ui.mine.activity.noble;

import android.view.View;

import com.live.fox.dialog.TipDialog;

public final class NobleCloseListener implements TipDialog.DialogClickListener {
    public static final NobleCloseListener INSTANCE = new NobleCloseListener();

    private NobleCloseListener() {
    }

    @Override
    public final void onClick(View view, TipDialog dialog) {
        dialog.dismiss();
    }
}
