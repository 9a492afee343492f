/*
 * Popup callback that forwards each selected position, unchanged, to
 * AllGameActivity1.onTypeSelected for the activity to act on.
 */
package com.live.fox.ui.game;

import com.live.fox.view.GameTypePopup;

public final class AllGame1ProgressListener implements GameTypePopup.PositionSelectListener {

    private final AllGameActivity1 activity;

    public AllGame1ProgressListener(AllGameActivity1 allGameActivity1) {
        this.activity = allGameActivity1;
    }

    @Override
    public final void onPositionChanged(int i) {
        activity.onTypeSelected(i);
    }
}
