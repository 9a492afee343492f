/*
 * Adapts TipDialog2's button callback to RechargeNavigator.handleTipClick, passing along the
 * activity given at construction with the clicked view and dialog.
 */
package com.live.fox.dialog;

import android.view.View;

import com.live.fox.rxcommon.base.base.BaseActivity;

public final class ActivityClickForwarder implements TipDialog2.ButtonClickListener {

    private final BaseActivity activity;

    public ActivityClickForwarder(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
     public final void onClick(View view, TipDialog2 dialogInstance) {
        RechargeNavigator.handleTipClick(activity, view, dialogInstance);
    }
}
