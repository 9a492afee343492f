/*
 * Forwards radio group selection changes to MinuteGameDialog.onTabChecked, passing the
 * GridLayoutManager captured at construction along with the group and checked id, so the dialog's
 * handler gets the manager it needs.
 */
package com.live.fox.dialog;

import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridCheckChangeListener implements RadioGroup.OnCheckedChangeListener {
    private final GridLayoutManager layoutManager;
    private final MinuteGameDialog selector;

    public GridCheckChangeListener(MinuteGameDialog selector, GridLayoutManager layoutManager) {
        this.selector = selector;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        this.selector.onTabChecked(this.layoutManager, group, checkedId);
    }
}
