/*
 * Routes retry taps to TzFragment.onRetryClick, which asks for page 0 again as a replacing load.
 */
package com.live.fox.ui.live;

import android.view.View;

public final class TzFragmentRetryClickListener implements View.OnClickListener {
    private final TzFragment fragment;

    public TzFragmentRetryClickListener(TzFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onRetryClick(view);
    }
}
