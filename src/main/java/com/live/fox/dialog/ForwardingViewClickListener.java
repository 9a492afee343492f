/*
 * Holds one target view set at construction and, on each click, calls onLayoutChanged with that
 * target first and the clicked view second.
 */
package com.live.fox.dialog;

import android.view.View;

public final class ForwardingViewClickListener implements View.OnClickListener {
    public ForwardingViewClickListener(BetResultDialog delegate, View targetView) {
        this.delegate = delegate;
        this.targetView = targetView;
    }

    @Override
    public final void onClick(View view) {
        delegate.onLayoutChanged(targetView, view);
    }

    private final BetResultDialog delegate;
    private final View targetView;
}
