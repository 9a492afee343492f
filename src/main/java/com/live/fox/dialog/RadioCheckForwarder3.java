/*
 * Sends each checked-change event from its radio group to GameResultFragment.onFirstGroupChecked
 * with the group and checked id, the first-group counterpart of RadioCheckChangeForwarder.
 */
package com.live.fox.dialog;

import android.widget.RadioGroup;

public final class RadioCheckForwarder3 implements RadioGroup.OnCheckedChangeListener {
    private final GameResultFragment target;

    public RadioCheckForwarder3(GameResultFragment fragment) {
        this.target = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        this.target.onFirstGroupChecked(group, checkedId);
    }
}
