/*
 * Click listener bound to one NotificationDialog; each click calls that dialog's onCancel with the
 * clicked view.
 */
package com.live.fox.dialog;

import android.view.View;

public final class PrimaryClickListener
implements View.OnClickListener {
    private final NotificationDialog target;

    public PrimaryClickListener(NotificationDialog notificationDialog) {
        this.target = notificationDialog;
    }

    @Override
    public final void onClick(View view) {
        this.target.onCancel(view);
    }
}
