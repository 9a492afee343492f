/*
 * A radio group listener that passes the group and the newly checked id unchanged to the game mode
 * dialog's onFirstTabChecked. It holds nothing else.
 */
package com.live.fox.dialog;

import android.widget.RadioGroup;

public final class CheckedChangeForwarder2 implements RadioGroup.OnCheckedChangeListener {
    private final GameModeDialog owner;
    public CheckedChangeForwarder2(GameModeDialog gameModeDialog) {
        this.owner = gameModeDialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        this.owner.onFirstTabChecked(group, checkedId);
    }
}
