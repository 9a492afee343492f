/*
 * Forwards clicks from the view it is set on to WebViewDialog.onCloseClick, passing the clicked
 * view along.
 */
package com.live.fox.dialog;

import android.view.View;

public final class ViewClickForwarder5 implements View.OnClickListener {
    private final WebViewDialog target;

    public ViewClickForwarder5(WebViewDialog dialog) {
        this.target = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.target.onCloseClick(view);
    }
}
