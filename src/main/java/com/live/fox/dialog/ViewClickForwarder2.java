/*
 * Routes a view click to RechargeUsdtDialog.onCloseClick, passing the clicked view along; it holds
 * no state beyond the owner.
 */
package com.live.fox.dialog;

import android.view.View;

public final class ViewClickForwarder2 implements View.OnClickListener {
    private final RechargeUsdtDialog owner;

    public ViewClickForwarder2(RechargeUsdtDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.onCloseClick(view);
    }
}
