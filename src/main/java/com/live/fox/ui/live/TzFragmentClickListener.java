/*
 * Sends clicks from the view it is attached to into TzFragment.onRetryClick, holding only the
 * fragment reference given at construction.
 */
package com.live.fox.ui.live;

import android.view.View;

public final class TzFragmentClickListener implements View.OnClickListener {
    private final TzFragment fragment;

    public TzFragmentClickListener(TzFragment tzFragment) {
        this.fragment = tzFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onRetryClick(view);
    }
}
