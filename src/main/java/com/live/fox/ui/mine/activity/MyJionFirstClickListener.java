/*
 * Sends every click on the view it is set on to MyJionActivity.onBackClick with the clicked view.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

public final class MyJionFirstClickListener implements View.OnClickListener {
    private final MyJionActivity activity;

    public MyJionFirstClickListener(MyJionActivity myJionActivity) {
        this.activity = myJionActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
