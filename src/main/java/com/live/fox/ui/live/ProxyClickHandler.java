package com.live.fox.ui.live;

import android.view.View;

/**
 * A room panel with a primary and a secondary button; ProxyClickListenerB and ProxyClickListenerC
 * route the two buttons' clicks here.
 */
public interface ProxyClickHandler {
    void onPrimaryClick(View view);

    void onSecondaryClick(View view);
}
