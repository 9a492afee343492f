package com.live.fox.utils;

import android.content.Context;

import com.live.fox.dialog.TipCenterDialog;

/**
 * Shared dialog shortcuts.
 */
public final class DialogActions {

    private DialogActions() {
    }

    /** The "network off" tip with its Wi-Fi settings button. */
    public static void showNoNetwork(Context context) {
        TipCenterDialog.start(context);
    }
}
