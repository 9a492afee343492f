package com.live.fox.ui.mine.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Action listener for item child click events from adapter(BaseQuickAdapter)(MyBalanceNewActivity)
 */
public final class MyBalanceItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final MyBalanceNewActivity activity;

    /**
     * Builds a new action listener to handle item child click events from BaseQuickAdapter object
     *
     * @param activity The outer instance
     */
    public MyBalanceItemChildClickListener(
            MyBalanceNewActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(
            BaseQuickAdapter adapter,
            View view,
            int position
    ) {
        // Child-view taps inside a row are passed on untouched. The tapped child view lets the
        // activity tell which control in the row fired.
        activity.onItemChildClick(adapter, view, position);
    }
}
