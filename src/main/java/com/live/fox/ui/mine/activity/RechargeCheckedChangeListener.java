/*
 * Forwards RadioGroup check changes, with the group and the newly checked button id, to
 * RechargeActivity.onRadioChecked.
 */
package com.live.fox.ui.mine.activity;

import android.widget.RadioGroup;

public final class RechargeCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    private final RechargeActivity activity;

    public RechargeCheckedChangeListener(RechargeActivity rechargeActivity) {
        this.activity = rechargeActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        this.activity.onRadioChecked(radioGroup, checkedId);
    }
}
