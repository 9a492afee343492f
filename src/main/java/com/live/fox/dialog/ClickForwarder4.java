/*
 * Forwards every click it receives to the given ShareDialog's handleClick, passing the clicked
 * view.
 */
package com.live.fox.dialog;

import android.view.View;

public final class ClickForwarder4 implements View.OnClickListener {

    private final ShareDialog target;

    public ClickForwarder4(ShareDialog target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        target.handleClick(view);
    }
}
