/*
 * Right-button listener for the end-crowdfunding TipDialog2 that CrowdFundingDialogFragment shows;
 * a click calls onCancelConfirmed, which dismisses the tip and sends a record update with type -1.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.live.fox.dialog.TipDialog2;

public final class CrowdFundingConfirmListener implements TipDialog2.ButtonClickListener {
    private final CrowdFundingDialogFragment dialog;

    public CrowdFundingConfirmListener(CrowdFundingDialogFragment crowdFundingDialogFragment) {
        this.dialog = crowdFundingDialogFragment;
    }

    @Override
    public final void onClick(View view, TipDialog2 tipDialog) {
        this.dialog.onCancelConfirmed(view, tipDialog);
    }
}
