/*
 * Relays each radio-group selection change to the GameResultFragment given at construction,
 * passing the group and checked id unchanged to onRadioChecked.
 */
package com.live.fox.dialog;

import android.widget.RadioGroup;

public final class RadioCheckForwarder4 implements RadioGroup.OnCheckedChangeListener {

    private final GameResultFragment owner;

    public RadioCheckForwarder4(GameResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        owner.onRadioChecked(group, checkedId);  // ✅ 调用 Fragment 方法
    }
}
