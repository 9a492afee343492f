/*
 * Adapts a RadioGroup check change into a call on one GameModeDialog, held for the listener's
 * whole life.
 */
package com.live.fox.dialog;

import android.widget.RadioGroup;

/**
 * Forwards every checked change, group and id unchanged, to GameModeDialog.onInputModeChecked.
 */
public final class InputModeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final GameModeDialog handler;
    public InputModeCheckedListener(GameModeDialog handler){
        this.handler = handler;
    }
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Nothing is filtered: a cleared group, which reports checkedId -1, is passed on too.
        this.handler.onInputModeChecked(group, checkedId);
    }
}
