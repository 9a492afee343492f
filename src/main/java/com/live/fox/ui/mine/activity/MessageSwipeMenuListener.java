package com.live.fox.ui.mine.activity;

import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;

/**
 * Action listener for swipe menu events from view(MessageActivity)
 */
public final class MessageSwipeMenuListener implements SwipeMenuCreator {
    private final MessageActivity activity;

    /**
     * Builds a new action listener to handle swipe menu events from MessageActivity object
     *
     * @param activity The outer instance
     */
    public MessageSwipeMenuListener(
           MessageActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public final void onCreateMenu(
            SwipeMenu leftMenu,
            SwipeMenu rightMenu,
            int position
    ) {
        // Both menus and the row position go to createSwipeMenu, so per-row menu contents are
        // decided in the activity, not here.
        activity.createSwipeMenu(leftMenu, rightMenu, position);
    }
}
