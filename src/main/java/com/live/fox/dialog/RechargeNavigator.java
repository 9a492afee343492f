package com.live.fox.dialog;

import android.view.View;

import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.ui.mine.activity.RechargeActivity;

/**
 * The "not enough balance" prompt of the game and bet dialogs (DialogHelper2's): in a room with
 * the gift-pack switch on it offers the recharge gift packs, else cancel closes it and recharge
 * closes it and opens the recharge screen.
 */
public final class RechargeNavigator {

    private RechargeNavigator() {
    }

    /** liveId is the room the prompt was raised in (0 outside a room). */
    public static void show(BaseActivity activity, long liveId) {
        showInsufficientBalance(activity, liveId);
    }

    public static void showInsufficientBalance(BaseActivity activity, long liveId) {
        DialogHelper2.showInsufficientBalance(activity, liveId);
    }

    /** Cancel button. */
    static void title(View view, TipDialog2 dialog) {
        dialog.dismiss();
    }

    /** Recharge button. */
    static void handleTipClick(BaseActivity activity, View view, TipDialog2 dialog) {
        dialog.dismiss();
        RechargeActivity.start(activity);
    }
}
