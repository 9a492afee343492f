/*
 * Bridges SearchFragment's FollowListener to the activity, handing each follow change's id and
 * flag unchanged to onAnchorFollowChanged on the activity.
 */
package com.live.fox.ui;

import com.live.fox.ui.search.SearchFragment;

public final class SearchResultListener implements SearchFragment.FollowListener {
    private final SearchActivity activity;

    public SearchResultListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFollowChanged(long id, boolean isFollow) {
        this.activity.onAnchorFollowChanged(id, isFollow);
    }
}
