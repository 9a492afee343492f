package com.live.fox.dialog;

import android.view.View;

/**
 * Forwards every click, with the clicked view, to ButtonClickHandler.onButtonClick.
 */
public final class Y3ClickListener implements View.OnClickListener {
    private final ButtonClickHandler handler;
    public Y3ClickListener(ButtonClickHandler handler){
        this.handler = handler;
    }
    @Override
    public final void onClick(View v) {
        this.handler.onButtonClick(v);
    }
}
