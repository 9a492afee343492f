/*
 * Passes each click on a view to the handler's onReadClick, giving that handler
 * View.OnClickListener form.
 */
package com.live.fox.dialog;

import android.view.View;

public final class ReadClickListener implements View.OnClickListener {
    private final DialogActionHandler handler;
    public ReadClickListener(DialogActionHandler handler){
        this.handler = handler;
    }
    @Override
    public final void onClick(View v) {
        this.handler.onReadClick(v);
    }
}
