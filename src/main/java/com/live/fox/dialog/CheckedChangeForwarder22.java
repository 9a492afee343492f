/*
 * A radio group listener that passes the group and the newly checked id unchanged to the game mode
 * dialog's onMultipleChecked. It holds nothing else.
 */
package com.live.fox.dialog;

import android.widget.RadioGroup;

public final class CheckedChangeForwarder22 implements RadioGroup.OnCheckedChangeListener {
    private final GameModeDialog owner;

    public CheckedChangeForwarder22(GameModeDialog gameModeDialog) {
        this.owner = gameModeDialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        this.owner.onMultipleChecked(radioGroup, checkedId);
    }
}
