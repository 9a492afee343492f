/*
 * Adapts RadioGroup checked-change events to DismissibleTask.onRadioChecked, passing the group and
 * checked id along with the GridLayoutManager captured at construction.
 */
package com.live.fox.dialog;

import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;

public final class CheckedChangeForwarder implements RadioGroup.OnCheckedChangeListener {

    private final DismissibleTask target;
    /**
     * Fixed for the listener's whole life, so every event reuses this same layout manager.
     */
    private final GridLayoutManager layoutManager;

    public CheckedChangeForwarder(DismissibleTask target, GridLayoutManager layoutManager) {
        this.target = target;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        target.onRadioChecked(layoutManager, group, checkedId);
    }

}
