/*
 * Click listener that hands every clicked view to HotFragment.onViewClick, so one fragment method
 * serves each view it is attached to.
 */
package com.live.fox.ui.home;

import android.view.View;

public final class HotFragmentClickListener implements View.OnClickListener {
    private final HotFragment fragment;

    public HotFragmentClickListener(HotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onViewClick(view);
    }
}
