/*
 * Forwards each click on the views it is set on to BindCardActivity.onViewClick, passing the
 * clicked view unchanged.
 */
package com.live.fox.ui.mine.activity.moneyout;

import android.view.View;

public final class BindCardClickListener implements View.OnClickListener {
    private final BindCardActivity activity;

    public BindCardClickListener(BindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onViewClick(v);
    }
}
