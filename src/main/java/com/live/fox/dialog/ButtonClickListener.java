/*
 * Passes each click on a view to the handler's onButtonClick, giving that handler
 * View.OnClickListener form.
 */
package com.live.fox.dialog;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    private final ButtonClickHandler handler;
    public ButtonClickListener(ButtonClickHandler handler){
        this.handler = handler;
    }
    @Override
    public final void onClick(View v) {
        this.handler.onButtonClick(v);
    }
}
