/*
 * Adapts a RadioGroup checked-change callback to a CheckChangeHandler, passing the group and the
 * newly checked id through unchanged and keeping no state of its own.
 */
package com.live.fox.dialog;

import android.widget.RadioGroup;

import androidx.annotation.IdRes;

public final class CheckChangeForwarder implements RadioGroup.OnCheckedChangeListener {
    private final CheckChangeHandler handler;

    public CheckChangeForwarder(CheckChangeHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        handler.onRadioCheckedChanged(group, checkedId);
    }
}
