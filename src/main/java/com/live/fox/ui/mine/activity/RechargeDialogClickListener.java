package com.live.fox.ui.mine.activity;

import android.view.View;

import com.live.fox.dialog.TipDialog2;

/**
 * Action listener for click events from view(RechargeActivity)
 */
public final class RechargeDialogClickListener implements TipDialog2.ButtonClickListener {
    private final RechargeActivity activity;

    /**
     * Builds a new action listener to handle click events from RechargeActivity object
     *
     * @param activity The outer instance
     */
    public RechargeDialogClickListener(
            RechargeActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public final void onClick(
            View m_view,
            TipDialog2 m_dialog
    ) {
        // Passes both the pressed view and the dialog unchanged, so onDialogButtonClick can tell
        // buttons apart and act on the dialog.
        activity.onDialogButtonClick(m_view, m_dialog);
    }
}
