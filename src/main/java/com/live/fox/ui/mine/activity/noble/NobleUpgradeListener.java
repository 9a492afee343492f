/*
 * Forwards a tip dialog button click, with its view and dialog, to onUpgradeLevel on the activity
 * supplied at construction.
 */
package com.live.fox.ui.mine.activity.noble;

import android.view.View;

import com.live.fox.dialog.TipDialog;

public final class NobleUpgradeListener implements TipDialog.DialogClickListener {
    /**
     * Strong reference that lives as long as the listener.
     */
    private final MyNobleActivity activity;

    public NobleUpgradeListener(MyNobleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v, TipDialog dialog) {
        this.activity.onUpgradeLevel(v, dialog);
    }
}
