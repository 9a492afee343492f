/*
 * Sends every click on the view it is set on to MyLevelActivity.onBackClick with the clicked view.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

public final class MyLevelClickListener implements View.OnClickListener {
    private final MyLevelActivity activity;

    public MyLevelClickListener(MyLevelActivity myLevelActivity) {
        this.activity = myLevelActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
