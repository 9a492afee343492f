/*
 * Routes a TipDialog2 button press to PlayLiveActivity.onTipDialogClick, passing the clicked view
 * and the dialog on unchanged.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.live.fox.dialog.TipDialog2;

public final class PlayLiveClickListener implements TipDialog2.ButtonClickListener {
    private final PlayLiveActivity activity;

    public PlayLiveClickListener(PlayLiveActivity playLiveActivity) {
        this.activity = playLiveActivity;
    }

    @Override
    public final void onClick(View view, TipDialog2 dialog) {
        this.activity.onTipDialogClick(view, dialog);
    }
}
