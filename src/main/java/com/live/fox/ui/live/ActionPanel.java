package com.live.fox.ui.live;

import android.view.View;

/**
 * A room panel with secondary and tertiary actions; SecondaryClickListener and
 * TertiaryClickListener route the two buttons' clicks here.
 */
public interface ActionPanel {
    void onSecondaryClick(View view);

    void onTertiaryClick(View view);
}
