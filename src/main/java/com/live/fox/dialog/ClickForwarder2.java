/*
 * Forwards each click to the handler given at construction by calling its onTakeClick with the
 * clicked view.
 */
package com.live.fox.dialog;

import android.view.View;

public final class ClickForwarder2 implements View.OnClickListener {
    private final ChoosePhotoDialog handler;

    public ClickForwarder2(ChoosePhotoDialog handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        handler.onTakeClick(view);
    }
}
