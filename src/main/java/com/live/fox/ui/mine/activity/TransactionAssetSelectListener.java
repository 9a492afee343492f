package com.live.fox.ui.mine.activity;

import com.live.fox.entity.RecordEntity;
import com.live.fox.ui.mine.activity.r2.RecordAdapter;

/**
 * Action listener for asset select events from adapter(RecordAdapter)(TransactionActivity2)
 */
public final class TransactionAssetSelectListener implements RecordAdapter.ItemClickListener {
    private final TransactionActivity2 activity;

    /**
     * Builds a new action listener to handle asset select events from RecordAdapter object
     *
     * @param activity The outer instance
     */
    public TransactionAssetSelectListener(
            TransactionActivity2 activity
    ) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(
            int position,
            RecordEntity.CenterUserAssetsPlusVOSBean game
    ) {
        // Forwards to TransactionActivity2, not TransactionActivity. The row position and its
        // asset bean are passed on unchanged.
        activity.onItemClick(position, game);
    }
}
