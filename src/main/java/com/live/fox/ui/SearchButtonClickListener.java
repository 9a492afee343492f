/*
 * Forwards each click on the view it is attached to into the activity's clearHistory, passing the
 * clicked view along.
 */
package com.live.fox.ui;

import android.view.View;

public final class SearchButtonClickListener implements View.OnClickListener {
    private final SearchActivity activity;

    public SearchButtonClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.clearHistory(v);
    }
}
