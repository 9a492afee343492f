/*
 * Passes each radio group check change, with the group and the newly checked id, to
 * setRadioTextColor of the GameModeDialog given to the constructor.
 */
package com.live.fox.dialog;

import android.widget.RadioGroup;

public final class RadioCheckForwarder implements RadioGroup.OnCheckedChangeListener {


    public RadioCheckForwarder(GameModeDialog radioCheckHandler) {
        this.handler = radioCheckHandler;
    }

    private final GameModeDialog handler;
    @Override
    public final void onCheckedChanged(RadioGroup group, int id) {
        handler.setRadioTextColor(group, id);
    }
}
