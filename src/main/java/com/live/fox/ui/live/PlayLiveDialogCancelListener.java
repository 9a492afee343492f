/*
 * Stateless, shared TipDialog2 button listener that forwards the view and dialog to the static
 * PlayLiveActivity.onLeaveClick, so one instance serves every dialog.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.live.fox.dialog.TipDialog2;

public final class PlayLiveDialogCancelListener implements TipDialog2.ButtonClickListener {
    public static final PlayLiveDialogCancelListener INSTANCE = new PlayLiveDialogCancelListener();

    private PlayLiveDialogCancelListener() {
    }

    @Override
    public final void onClick(View view, TipDialog2 tipDialog) {
        PlayLiveActivity.onLeaveClick(view, tipDialog);
    }
}
