/*
 * Passes a TextView's editor actions to AnchorListFragment.handleEditorAction and returns its
 * result, which tells the TextView whether the action was consumed.
 */
package com.live.fox.ui.mine.activity.s2;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    private final AnchorListFragment handler;

    public EditorActionListener(AnchorListFragment fragment) {
        this.handler = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return handler.handleEditorAction(v, actionId, event);
    }
}
