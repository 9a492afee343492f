/*
 * Forwards follow-state changes reported by the search result fragment to the search activity
 * given at construction.
 */
package com.live.fox.ui;

import com.live.fox.ui.search.SearchResultFragment;

public final class HistoryItemListener implements SearchResultFragment.FollowChangeListener {
    private final SearchActivity activity;

    public HistoryItemListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onHistoryItemChosen(long userId, boolean isFollow) {
        // The user id and follow flag pass through unchanged.
        this.activity.updateAllItem(userId, isFollow);
    }
}
