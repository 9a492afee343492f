/*
 * Adapts SearchFragment's MoreListener callback so that a "more" click switches the activity to
 * the tab at the given index.
 */
package com.live.fox.ui;

import com.live.fox.ui.search.SearchFragment;

public final class SearchIndexListener implements SearchFragment.MoreListener {
    private final SearchActivity activity;

    public SearchIndexListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMoreClick(int index) {
        this.activity.switchTab(index);
    }
}
