/*
 * Forwards a toolbar navigation click to the owning BaseHeadActivity's onBackClicked, which sets
 * the flag and finishes.
 */
package com.live.fox.base;

import android.view.View;

public final class HeadBackClickListener implements View.OnClickListener {
    private final BaseHeadActivity activity;

    public HeadBackClickListener(BaseHeadActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        activity.onBackClicked(view);
    }
}
