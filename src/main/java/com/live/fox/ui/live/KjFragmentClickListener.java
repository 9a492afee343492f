/*
 * Routes a plain view click to KjFragment2.onRetryClick, passing the clicked view unchanged.
 */
package com.live.fox.ui.live;

import android.view.View;

public final class KjFragmentClickListener implements View.OnClickListener {
    private final KjFragment2 fragment;

    public KjFragmentClickListener(KjFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onRetryClick(view);
    }
}
