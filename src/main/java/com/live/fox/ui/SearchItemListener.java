/*
 * Bridges SearchFragment2's FocusListener to the activity, handing the id and attention flag
 * unchanged to onAllFollowChanged on each focus change.
 */
package com.live.fox.ui;

import com.live.fox.ui.search.SearchFragment2;

public final class SearchItemListener implements SearchFragment2.FocusListener {
    private final SearchActivity activity;

    public SearchItemListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChanged(long id, boolean isAttention) {
        this.activity.onAllFollowChanged(id, isAttention);
    }
}
