package com.live.fox.ui.mine.activity;

import android.view.View;

/**
 * Action listener for click events from view(MyAncListActivity)
 */
public final class MyAncListClickListener implements View.OnClickListener {
    private final MyAncListActivity activity;

    /**
     * Builds a new action listener to handle click events from MyAncListActivity object
     *
     * @param activity The outer instance
     */
    public MyAncListClickListener(MyAncListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View source) {
        // Nothing filters by view id here; every click on a view holding this listener reaches
        // onBackClick.
        activity.onBackClick(source);
    }
}
