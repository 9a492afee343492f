/*
 * Routes every click on any view it is attached to into KjFragment2.onViewClicked, so one fragment
 * method handles all those views.
 */
package com.live.fox.ui.live;

import android.view.View;

public final class KjFragment2ClickListener implements View.OnClickListener {
    private final KjFragment2 fragment;

    public KjFragment2ClickListener(KjFragment2 kjFragment2) {
        this.fragment = kjFragment2;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onViewClicked(view);
    }
}
