/*
 * Stateless singleton that forwards each TipDialog2 button click, with its view and dialog, to
 * RechargeNavigator.title.
 */
package com.live.fox.dialog;

import android.view.View;

public final class ActionClickListener
implements TipDialog2.ButtonClickListener {
    public static final ActionClickListener INSTANCE = new ActionClickListener();

    private ActionClickListener() {
    }

    @Override
    public final void onClick(View view, TipDialog2 dialog) {
        RechargeNavigator.title(view, dialog);
    }
}
