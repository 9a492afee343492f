/*
 * Forwards tab selections reported by the all-results search fragment to the search activity held
 * since construction.
 */
package com.live.fox.ui;

import com.live.fox.ui.search.SearchAllFragment;

public final class SearchTabListener implements SearchAllFragment.SearchTabCallback {
    private final SearchActivity activity;

    public SearchTabListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(int index) {
        // The tab index passes through unchanged.
        this.activity.switchTab(index);
    }
}
