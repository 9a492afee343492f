/*
 * Click listener bound to one WebViewDialog; each click calls that dialog's toggleNotice with the
 * clicked view.
 */
package com.live.fox.dialog;

import android.view.View;

public final class WrappedClickListener
implements View.OnClickListener {
    private final WebViewDialog target;

    public WrappedClickListener(WebViewDialog webViewDialog) {
        this.target = webViewDialog;
    }

    @Override
    public final void onClick(View view) {
        this.target.toggleNotice(view);
    }
}
