/*
 * Relays clicks on the view it is attached to into HNCPCaiDetailActivity.onExtendClick, keeping
 * only the activity it was built with.
 */
package com.live.fox.ui.mine.activity.gamerecord;

import android.view.View;

public final class CaiDetailClickListener implements View.OnClickListener {
    private final HNCPCaiDetailActivity activity;

    public CaiDetailClickListener(HNCPCaiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onExtendClick(v);
    }
}
