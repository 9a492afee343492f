/*
 * Stateless TipDialog2 button listener shared through INSTANCE. Each click, with its view and
 * dialog, goes to the static PlayLiveActivity.DialogClickHandler.onLeaveClick.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.live.fox.dialog.TipDialog2;

public final class PlayLiveDialogClickListener implements TipDialog2.ButtonClickListener {
    public static final PlayLiveDialogClickListener INSTANCE = new PlayLiveDialogClickListener();

    private PlayLiveDialogClickListener() {
    }

    @Override
    public final void onClick(View view, TipDialog2 tipDialog2) {
        PlayLiveActivity.DialogClickHandler.onLeaveClick(view, tipDialog2);
    }
}
