package com.live.fox.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * A lottery sheet that shows draw results and is found by its class name as tag: the bet
 * confirmation refreshes it after closing, the chip picker (type 2) after a new chip is chosen.
 */
public abstract class GameResultFragment extends DialogFragment {

    /** Reloads results and balance after a bet sheet closed. */
    public abstract void refresh();

    /** Shows the chip chosen in ChipsDialog. */
    public abstract void refreshAfterDismiss();
}
