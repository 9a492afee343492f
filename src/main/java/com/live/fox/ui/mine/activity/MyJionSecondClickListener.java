/*
 * Sends every click on the view it is set on to MyJionActivity.onOpenClick with the clicked view.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

public final class MyJionSecondClickListener implements View.OnClickListener {
    private final MyJionActivity activity;

    public MyJionSecondClickListener(MyJionActivity myJionActivity) {
        this.activity = myJionActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onOpenClick(view);
    }
}
