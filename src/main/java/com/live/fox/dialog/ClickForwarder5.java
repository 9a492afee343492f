/*
 * Routes a view click to the given NotificationDialog's onConfirm and passes the clicked view
 * along.
 */
package com.live.fox.dialog;

import android.view.View;

public final class ClickForwarder5 implements View.OnClickListener {
    private final NotificationDialog target;

    public ClickForwarder5(NotificationDialog target) {
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        target.onConfirm(v);
    }
}
