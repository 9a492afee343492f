package com.live.fox.ui.mine.activity;

import android.view.View;

/**
 * Action listener for click events from view(MyFansActivity)
 */
public final class MyFansClickListener implements View.OnClickListener {
    private final MyFansActivity activity;

    /**
     * Builds a new action listener to handle click events from MyFansActivity object
     *
     * @param activity The outer instance
     */
    public MyFansClickListener(
            MyFansActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public final void onClick(
            View source
    ) {
        // Every click on a view holding this listener reaches onViewClicked; nothing filters by
        // view id here.
        activity.onViewClicked(source);
    }
}
