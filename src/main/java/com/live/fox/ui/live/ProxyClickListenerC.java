/*
 * Routes a view click to ProxyClickHandler.onSecondaryClick; ProxyClickListenerB is the matching
 * listener for onPrimaryClick.
 */
package com.live.fox.ui.live;

import android.view.View;

public final class ProxyClickListenerC implements View.OnClickListener {
    private final ProxyClickHandler fragment;

    public ProxyClickListenerC(ProxyClickHandler fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onSecondaryClick(view);
    }
}
