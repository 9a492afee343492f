/*
 * Sends clicks on any view it is set on to ActionPanel.onSecondaryClick, using the panel bound at
 * construction.
 */
package com.live.fox.ui.live;

import android.view.View;

public final class SecondaryClickListener implements View.OnClickListener {
    private final ActionPanel panel;

    public SecondaryClickListener(ActionPanel actionPanel) {
        this.panel = actionPanel;
    }

    @Override
    public final void onClick(View view) {
        this.panel.onSecondaryClick(view);
    }
}
