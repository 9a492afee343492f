package com.live.fox.dialog;

import android.view.View;

/**
 * Stateless shared instance. Button clicks go to the static GiftBuyDialog.onCancelClick.
 */
public final class DefaultClickListener implements TipDialog2.ButtonClickListener {

    public static final DefaultClickListener INSTANCE = new DefaultClickListener();

    private DefaultClickListener() {
    }

    @Override
    public final void onClick(View view, TipDialog2 dialog) {
        GiftBuyDialog.onCancelClick(view, dialog);
    }

}
