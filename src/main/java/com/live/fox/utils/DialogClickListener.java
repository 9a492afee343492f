/*
 * Stateless singleton that lets a TipDialog2 button pass each click, with the clicked view and the
 * dialog, on to NetworkDialogUtils.onDialogClick.
 */
package com.live.fox.utils;

import android.view.View;

import com.live.fox.dialog.TipDialog2;

public final class DialogClickListener implements TipDialog2.ButtonClickListener {
    public static final DialogClickListener INSTANCE = new DialogClickListener();

    private DialogClickListener() {}

    @Override
    public final void onClick(View view, TipDialog2 dialog) {
        NetworkDialogUtils.onDialogClick(view, dialog);
    }
}
