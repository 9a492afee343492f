/*
 * Click listener that sends every click it receives, with its view, to ShopActivity.onViewClick
 * for dispatch.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

public final class ShopClickListener implements View.OnClickListener {
    private final ShopActivity activity;

    public ShopClickListener(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onViewClick(view);
    }
}
