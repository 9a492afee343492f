/*
 * Forwards each RadioGroup checked change to LiveProfitActivity.onTabChecked, with the group and
 * checked id passed unchanged so the tab logic stays in the activity.
 */
package com.live.fox.ui.mine.activity;

import android.widget.RadioGroup;

public final class LiveProfitCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final LiveProfitActivity activity;

    public LiveProfitCheckedListener(LiveProfitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.onTabChecked(group, checkedId);
    }
}
