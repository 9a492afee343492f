/*
 * Passes each click on a view to the handler's onViewClick, giving that handler
 * View.OnClickListener form.
 */
package com.live.fox.dialog;

import android.view.View;

public final class ViewClickRelay implements View.OnClickListener {
    private final ViewClickHandler handler;
    public ViewClickRelay(ViewClickHandler handler){
        this.handler = handler;
    }
    @Override
    public final void onClick(View v) {
        this.handler.onViewClick(v);
    }
}
