/*
 * Sends each checked-change event from the radio group it is set on to
 * GameResultFragment.onSecondGroupChecked, passing the group and the newly checked id.
 */
package com.live.fox.dialog;

import android.widget.RadioGroup;

public final class RadioCheckChangeForwarder implements RadioGroup.OnCheckedChangeListener {
    private final GameResultFragment target;

    public RadioCheckChangeForwarder(GameResultFragment fragment) {
        this.target = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        this.target.onSecondGroupChecked(group, checkedId);
    }
}
