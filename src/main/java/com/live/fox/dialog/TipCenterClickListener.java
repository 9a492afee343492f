/*
 * Routes a click to TipCenterDialog.openWifiSettings, passing the clicked view along.
 */
package com.live.fox.dialog;

import android.view.View;

public final class TipCenterClickListener implements View.OnClickListener {

    private final TipCenterDialog dialog;

    public TipCenterClickListener(TipCenterDialog handler) {
        this.dialog = handler;
    }

    @Override
    public final void onClick(View view) {
        dialog.openWifiSettings(view);
    }
}
