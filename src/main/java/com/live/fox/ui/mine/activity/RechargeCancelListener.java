/*
 * TipDialog2 button callback bound to order cancellation. The private constructor leaves INSTANCE
 * as the sole object, so dialogs share it rather than creating listeners, and view and dialog
 * reach the static handler unchanged.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.live.fox.dialog.TipDialog2;
import com.live.fox.ui.mine.activity.RechargeActivity.RechargeDismissHandler;

/**
 * Stateless shared instance forwarding to RechargeDismissHandler.onOrderCancel, unlike
 * RechargeDismissListener, which calls onLoadFailedCancel.
 */
public final class RechargeCancelListener implements TipDialog2.ButtonClickListener {

    public static final RechargeCancelListener INSTANCE = new RechargeCancelListener();

    private RechargeCancelListener() {}

    @Override
    public final void onClick(View view, TipDialog2 dialog) {
        RechargeDismissHandler.onOrderCancel(view, dialog);
    }
}
