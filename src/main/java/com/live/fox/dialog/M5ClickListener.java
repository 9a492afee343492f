package com.live.fox.dialog;

import android.view.View;

/**
 * Forwards every click, with the clicked view, to the handler's onViewClick.
 */
public final class M5ClickListener implements View.OnClickListener {
    private final ViewClickHandler handler;
    public M5ClickListener(ViewClickHandler handler){
        this.handler = handler;
    }
    @Override
    public final void onClick(View v) {
        this.handler.onViewClick(v);
    }
}
