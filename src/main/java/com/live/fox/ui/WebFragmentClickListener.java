/*
 * Forwards each click on the view it is attached to into the fragment's onViewClick, passing the
 * clicked view along.
 */
package com.live.fox.ui;

import android.view.View;

public final class WebFragmentClickListener implements View.OnClickListener {
    private final WebFragment fragment;

    public WebFragmentClickListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.onViewClick(v);
    }
}
