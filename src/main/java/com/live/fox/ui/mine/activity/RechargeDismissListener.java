/*
 * TipDialog2 button callback for the load-failure case. The private constructor keeps INSTANCE as
 * the only object, shared by every dialog that needs it, and view and dialog pass unchanged to the
 * static handler.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.live.fox.dialog.TipDialog2;
import com.live.fox.ui.mine.activity.RechargeActivity.RechargeDismissHandler;

/**
 * Stateless shared instance that forwards to RechargeDismissHandler.onLoadFailedCancel;
 * RechargeCancelListener calls onOrderCancel instead.
 */
public final  class RechargeDismissListener implements TipDialog2.ButtonClickListener {

    public static final RechargeDismissListener INSTANCE = new RechargeDismissListener();

    private RechargeDismissListener() {}

    @Override
    public final void onClick(View view, TipDialog2 dialog) {
        RechargeDismissHandler.onLoadFailedCancel(view, dialog);
    }
}
