/*
 * Dialog confirm callback that keeps the nickname given at construction and, on click, passes it
 * with the view and dialog to EditorNameActivity.onSubmitConfirmed.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.live.fox.dialog.TipDialog2;

public final class EditorNameConfirmListener implements TipDialog2.ButtonClickListener {
    private final EditorNameActivity activity;
    private final String nickname;

    public EditorNameConfirmListener(EditorNameActivity activity, String nickname) {
        this.activity = activity;
        this.nickname = nickname;
    }

    @Override
    public void onClick(View view, TipDialog2 dialog) {
        activity.onSubmitConfirmed(nickname, view, dialog);
    }
}
