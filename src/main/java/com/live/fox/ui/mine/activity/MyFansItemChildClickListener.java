package com.live.fox.ui.mine.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Action listener for item child click events from adapter(BaseQuickAdapter)(MyFansActivity)
 */
public final class MyFansItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final MyFansActivity activity;

    /**
     * Builds a new action listener to handle item child click events from BaseQuickAdapter object
     *
     * @param activity The outer instance
     */
    public MyFansItemChildClickListener(
            MyFansActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(
            BaseQuickAdapter adapter,
            View view,
            int position
    ) {
        // Child-view taps inside a fan row are passed on untouched. The tapped child view lets the
        // activity tell which control in the row fired.
        activity.onItemChildClick(adapter, view, position);
    }
}
