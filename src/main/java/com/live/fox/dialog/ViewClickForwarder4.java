/*
 * Sends every click on the attached view to BetResultDialog.onCloseClick along with that view.
 */
package com.live.fox.dialog;

import android.view.View;

public final class ViewClickForwarder4 implements View.OnClickListener {
    private final BetResultDialog handler;

    public ViewClickForwarder4(BetResultDialog handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        handler.onCloseClick(view);
    }
}
