/*
 * Forwards clicks on the title bar's back view to the owning WebFragment, which finishes the
 * hosting activity.
 */
package com.live.fox.ui.jsbridge;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {

    private final WebFragment fragment;

    public BackClickListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onBackClick(v);
    }
}
