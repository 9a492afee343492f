/*
 * Forwards each click, with the clicked view, to RechargeUsdtDialog.onCopyClick on the dialog
 * fixed at construction.
 */
package com.live.fox.dialog;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    private final RechargeUsdtDialog delegate;
    @Override
    public final void onClick(View view) {
        this.delegate.onCopyClick(view);
    }
    public CancelClickListener(RechargeUsdtDialog delegate){
        this.delegate = delegate;
    }

}
