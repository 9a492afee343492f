package com.live.fox.ui.h5;

import android.view.View;

/**
 * The H5 page screen under its other name: UserIndexActivity (title, url and an optional share
 * action from the intent).
 */
public class H5Activity extends UserIndexActivity {

    @Override
    public void initViews() {
        super.initViews();
        if (shareEnabled) {
            getRightText().setOnClickListener(H5ViewClickListener.INSTANCE);
        }
    }

    /** The share action; same as UserIndexActivity's. */
    static void onShareClick(View view) {
        UserIndexActivity.onShareClick(view);
    }
}
