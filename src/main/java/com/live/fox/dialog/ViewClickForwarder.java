/*
 * Passes each click, with its view, to onDeleteClick of the DialogActionHandler given to the
 * constructor.
 */
package com.live.fox.dialog;

import android.view.View;

public final class ViewClickForwarder implements View.OnClickListener {

    public ViewClickForwarder(DialogActionHandler viewDeleteHandler) {
        this.handler = viewDeleteHandler;
    }
    private final DialogActionHandler handler;
    @Override
    public final void onClick(View view) {
        handler.onDeleteClick(view);
    }
}
