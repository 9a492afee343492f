/*
 * Forwards each click on the view it is attached to into the activity's showClearButton, passing
 * the clicked view along.
 */
package com.live.fox.ui;

import android.view.View;

public final class SearchViewClickListener implements View.OnClickListener {
    private final SearchActivity activity;

    public SearchViewClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.showClearButton(v);
    }
}
