/*
 * Click listener whose single action is passing the clicked view to
 * ShareRecordActivity.onBackClick, whichever view it is attached to.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

public final class ShareRecordClickListener implements View.OnClickListener {
    private final ShareRecordActivity activity;

    public ShareRecordClickListener(ShareRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackClick(view);
    }
}
