/*
 * Forwards TipDialog2 button clicks, with the view and dialog, to the onDialogButtonClick method
 * of the PlayLiveActivity.DialogClickHandler it holds.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.live.fox.dialog.TipDialog2;

public final class PlayLiveDialogListener implements TipDialog2.ButtonClickListener {
    private final PlayLiveActivity.DialogClickHandler fragment;

    public PlayLiveDialogListener(PlayLiveActivity.DialogClickHandler fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view, TipDialog2 tipDialog2) {
        this.fragment.onDialogButtonClick(view, tipDialog2);
    }
}
