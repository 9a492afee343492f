/*
 * Routes a view click to ProxyClickHandler.onPrimaryClick; ProxyClickListenerC is the matching
 * listener for onSecondaryClick.
 */
package com.live.fox.ui.live;

import android.view.View;

public final class ProxyClickListenerB implements View.OnClickListener {
    private final ProxyClickHandler fragment;

    public ProxyClickListenerB(ProxyClickHandler fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onPrimaryClick(view);
    }
}
